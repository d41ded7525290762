/*
 * An empty page model type with no state or behavior.
 */
package pages

class PageModel
