/*
 * Emits HomeLoadStart into a given intent collector, which starts the home load.
 */
package home.presentation

import kotlinx.coroutines.flow.FlowCollector

class HomeStartCollector { 
    suspend fun start(flow: FlowCollector<HomeIntent>) = flow.emit(HomeLoadStart)
}
