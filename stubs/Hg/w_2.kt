// Stand-in for an obfuscated library class that the code only casts to.
package Hg

class w_2
