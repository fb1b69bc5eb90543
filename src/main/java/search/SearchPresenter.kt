package search

/** The search screen's presenter; SwitchingCallback's kind 2 logs its errors. */
class SearchPresenter
