package graph

import modules.CloseChannelModule

/** Builds the SDK's graph from its module, in the form of a generated component's builder. */
object DaggerCloseChannelGraph {
    fun builder() = Builder()

    class Builder {
        private var module: CloseChannelModule? = null

        fun closeChannelModule(module: CloseChannelModule) = apply { this.module = module }

        fun build() = CloseChannelGraph(module ?: error("closeChannelModule not set"))
    }
}
