// Stand-in for a Compose runtime value handed to a composable with the composer; a type only.
package I0

class B0_2
