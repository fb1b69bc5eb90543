// Stand-in for Crashlytics' breadcrumbs (shrinker names): a is a BreadcrumbHandler, b_2 a
// BreadcrumbSource that registers handlers, c_2 the DisabledBreadcrumbSource that drops them.
package sg

fun interface a { fun a(breadcrumb: String) }

interface b_2 { fun a(handler: a) }

class c_2 : b_2 { override fun a(handler: a) {} }
