/*
 * An empty type that one BasePresenter constructor takes along with an EditDataView.
 */
package app.profile.edit

class PresenterRouter
