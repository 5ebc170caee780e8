/*
 * Groups three caller-supplied executors so code can pick one by kind of work.
 */
package app.threading;

import java.util.concurrent.Executor;

public class ExecutorSet {

	private final Executor diskExecutor;
	private final Executor networkExecutor;
	private final Executor computationExecutor;

	/**
	 * All three parameters share one type, so swapping them still compiles.
	 */
	public ExecutorSet(Executor diskExecutor, Executor networkExecutor, Executor computationExecutor) {
		this.diskExecutor = diskExecutor;
		this.networkExecutor = networkExecutor;
		this.computationExecutor = computationExecutor;
	}

	public Executor getComputationExecutor() {
		return computationExecutor;
	}

	public Executor getNetworkExecutor() {
		return networkExecutor;
	}

	public Executor getDiskExecutor() {
		return diskExecutor;
	}
}
