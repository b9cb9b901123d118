package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem

/**
 * Represents an item in the application menu which separates other entries from one another.
 */
public object DividerMenuItem :
    ApplicationMenuItem.Declaration<DividerMenuItem>(ApplicationMenuItem.Identifier("Divider"), parent = null)
