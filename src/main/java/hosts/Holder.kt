/*
 * Nests a host, its model and that model's observable state.
 */
package hosts

import flows.ObservableValue

class Holder(val host: Host) {
    class Host(val model: Model)

    class Model(val state: ObservableValue)
}
