package app.profile.edit

/** What a presenter needs besides its view and scope; nothing yet. */
class PresenterDeps
