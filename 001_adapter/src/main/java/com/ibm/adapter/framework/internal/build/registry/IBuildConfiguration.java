package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.internal.build.IBuildAgent;

/**
 * A configuration whose agent is a build agent.
 */
public interface IBuildConfiguration {

	public IBuildAgent createBuildAgent();
}
