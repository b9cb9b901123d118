/*
 * Singleton event declaration with its own identifier and no parent.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

public object DisplayConfigurationChanged :
    Event.Declaration<DisplayConfigurationChanged>(Event.Identifier("DisplayConfigurationChanged"), parent = null)
