// Stand-in for fleet's RPC Transport: only the type this project passes on.
package fleet.rpc.core;

public interface Transport {
}
