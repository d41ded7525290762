// Stand-in for an obfuscated protobuf-lite base class; extended by own formats.
package com.google.protobuf

open class q_2
