// Stand-in for an obfuscated coroutines name: a channel of events.
package Fg

typealias N_2 = kotlinx.coroutines.channels.Channel<Any?>
