// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx): the receiver of the Kotlin Firebase extensions,
// here `Firebase.analytics` of the analytics ktx stand-in.
package com.google.firebase.ktx

object Firebase
