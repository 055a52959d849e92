// Stand-in for fleet's RpcCausalityTimeout: a call result arrived before the state it depends on.
package fleet.rpc.client

class RpcCausalityTimeout(message: String, cause: Throwable?) : RuntimeException(message, cause)
