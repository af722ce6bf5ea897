package norlavan.kodi.dto;

/**
 * One cast member; all values serialise as child elements of actor.
 */
public class Actor {

	private String name;
	private String role;
	private int order;
	private String thumb;

	/**
	 * Values are stored as given; with no setters, an actor cannot change after construction.
	 */
	public Actor(String name, String role, int order, String thumb) {
		this.name = name;
		this.role = role;
		this.order = order;
		this.thumb = thumb;
	}

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}

	public int getOrder() {
		return order;
	}

	public String getThumb() {
		return thumb;
	}

}
