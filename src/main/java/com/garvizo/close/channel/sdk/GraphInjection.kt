package com.garvizo.close.channel.sdk

import graph.CloseChannelGraph

/** Fills the controller's injected services from the graph, as a generated component's inject does. */
fun CloseChannelGraph.inject(controller: CloseChannelController) {
    controller.eventTypeService = eventTypeServiceProvider.get()
    controller.appUserService = appUserServiceProvider.get()
    controller.closeChannelService = closeChannelServiceProvider.get()
}
