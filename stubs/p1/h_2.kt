// Stand-in for a Compose content lambda handed to the composer; a type only.
package p1

class h_2
