// Stand-in for the IBM environment framework (com.ibm.env): the log an environment hands out.
// No caller in the project uses a member of it; only the type is passed on.
package com.ibm.env.common;

public interface Log {
}
