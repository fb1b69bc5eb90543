package com.app.tgtg.model.remote.trivia

enum class TriviaCategory { DEFAULT, FOOD_WASTE, CLIMATE, SAVINGS }

/** A food-waste fact the discover feed shows in a card; an unknown index gives the DEFAULT one, which isn't shown. */
class Trivia(val index: Int, val category: TriviaCategory) {
    companion object {
        private val categories = listOf(TriviaCategory.FOOD_WASTE, TriviaCategory.CLIMATE, TriviaCategory.SAVINGS)
        val COUNT = categories.size

        @JvmStatic
        fun getTrivia(index: Int) = Trivia(index, categories.getOrElse(index) { TriviaCategory.DEFAULT })
    }
}
