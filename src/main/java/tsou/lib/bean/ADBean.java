package tsou.lib.bean;

/**
 * One banner ad: its logo is the image, its title the caption, and its id, type and type ID name the
 * channel that a tap on it opens.
 */
public class ADBean extends ChannelBean {
}
