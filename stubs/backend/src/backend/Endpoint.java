package backend;

/**
 * Stand-in for the canteen backend: one endpoint answers one path. It returns the whole reply
 * (usually {@code Backend.ok(obj)}) or throws {@link Backend.Fail} for a failure reply.
 */
public interface Endpoint {
	Object handle(Req q) throws Exception;
}
