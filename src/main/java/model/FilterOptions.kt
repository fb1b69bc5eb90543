package model

/** A store category of the discover filter; SHOW_ALL stands for the empty selection. */
enum class FoodCategory { SHOW_ALL, MEAL, BAKED_GOODS, GROCERIES, OTHER }

enum class DietPreference { VEGETARIAN, VEGAN }
