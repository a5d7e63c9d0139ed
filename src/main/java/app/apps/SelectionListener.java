/*
 * Marker interface with no methods, used as the add-apps adapter's callback type.
 */
package app.apps;

public abstract interface SelectionListener
{
}
