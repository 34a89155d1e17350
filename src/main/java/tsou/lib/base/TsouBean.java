package tsou.lib.base;

/**
 * Base of the beans that the server's lists hold.
 */
public class TsouBean {
}
