package reducers

import presentation.Loading

/** State reducers shared by panes; kind 27 marks a pane's Async state as loading. */
class SharedReducers(kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?) = Loading(null)
}
