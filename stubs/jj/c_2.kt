// Stand-in for Huawei HMS's OnFailureListener (shrinker name).
package jj

interface c_2 { fun onFailure(e: Exception) }
