// Shrinker name of Lottie's LottieListener.
package app.constants

interface j_2 : com.airbnb.lottie.LottieListener<Any?>
