// Stand-in for Firebase encoders' EncodingException.
package com.google.firebase.encoders

class EncodingException(message: String) : Exception(message)
