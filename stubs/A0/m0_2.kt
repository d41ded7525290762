// Stand-in for Compose's KeyboardActionScope; a type only.
package A0

class m0_2
