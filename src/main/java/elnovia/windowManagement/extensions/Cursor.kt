/*
 * Named cursor shapes, added as properties on the Cursor companion. Each getter builds a new
 * Cursor from a fixed string on every access and caches nothing, so identity checks between two
 * reads cannot be relied on; any meaning of the name depends on whatever consumes Cursor. The list
 * covers general pointers, drag and drop feedback, zoom, and resize shapes.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Cursor

/**
 * The base shape; the entries after it name pointers for selection, waiting, help, and disabled
 * actions.
 */
public val Cursor.Companion.Default: Cursor get() = Cursor("Default")
public val Cursor.Companion.Crosshair: Cursor get() = Cursor("Crosshair")
public val Cursor.Companion.Hand: Cursor get() = Cursor("Hand")
public val Cursor.Companion.Move: Cursor get() = Cursor("Move")
public val Cursor.Companion.Text: Cursor get() = Cursor("Text")
public val Cursor.Companion.Wait: Cursor get() = Cursor("Wait")
public val Cursor.Companion.Help: Cursor get() = Cursor("Help")
public val Cursor.Companion.Progress: Cursor get() = Cursor("Progress")
public val Cursor.Companion.NotAllowed: Cursor get() = Cursor("NotAllowed")
public val Cursor.Companion.ContextMenu: Cursor get() = Cursor("ContextMenu")
public val Cursor.Companion.Cell: Cursor get() = Cursor("Cell")
public val Cursor.Companion.VerticalText: Cursor get() = Cursor("VerticalText")
/**
 * Drag and drop feedback shapes begin here, followed by grab states.
 */
public val Cursor.Companion.Alias: Cursor get() = Cursor("Alias")
public val Cursor.Companion.Copy: Cursor get() = Cursor("Copy")
public val Cursor.Companion.NoDrop: Cursor get() = Cursor("NoDrop")
public val Cursor.Companion.Grab: Cursor get() = Cursor("Grab")
public val Cursor.Companion.Grabbing: Cursor get() = Cursor("Grabbing")
public val Cursor.Companion.AllScroll: Cursor get() = Cursor("AllScroll")
/**
 * Zoom shapes come before the resize group.
 */
public val Cursor.Companion.ZoomIn: Cursor get() = Cursor("ZoomIn")
public val Cursor.Companion.ZoomOut: Cursor get() = Cursor("ZoomOut")
/**
 * Resize shapes named after a single edge or corner.
 */
public val Cursor.Companion.EResize: Cursor get() = Cursor("EResize")
public val Cursor.Companion.NResize: Cursor get() = Cursor("NResize")
public val Cursor.Companion.NeResize: Cursor get() = Cursor("NeResize")
public val Cursor.Companion.NwResize: Cursor get() = Cursor("NwResize")
public val Cursor.Companion.SResize: Cursor get() = Cursor("SResize")
public val Cursor.Companion.SeResize: Cursor get() = Cursor("SeResize")
public val Cursor.Companion.SwResize: Cursor get() = Cursor("SwResize")
public val Cursor.Companion.WResize: Cursor get() = Cursor("WResize")
/**
 * Resize shapes combining two opposite directions.
 */
public val Cursor.Companion.EwResize: Cursor get() = Cursor("EwResize")
public val Cursor.Companion.NsResize: Cursor get() = Cursor("NsResize")
public val Cursor.Companion.NeswResize: Cursor get() = Cursor("NeswResize")
public val Cursor.Companion.NwseResize: Cursor get() = Cursor("NwseResize")
/**
 * Resize shapes for table columns and rows.
 */
public val Cursor.Companion.ColResize: Cursor get() = Cursor("ColResize")
public val Cursor.Companion.RowResize: Cursor get() = Cursor("RowResize")
