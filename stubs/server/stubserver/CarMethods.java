package stubserver;

import static stubserver.StubServer.list;
import static stubserver.StubServer.on;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stub server (see StubServer): the car picker's methods, open without a session (register
 * uses them). The seed's "cars" is a tree: brand > series > year group > model, each {id, name, items}.
 * 90 lists the brands, 91 the series of brand parentId, 92 the year groups of series parentId with their
 * models; an unknown parentId gives an empty list.
 */
class CarMethods {

	static void register() {
		on("90", false, r -> flat(list("cars")));
		on("91", false, r -> flat(items(node(list("cars"), 1, r.obj().getInteger("parentId")))));
		on("92", false, r -> items(node(list("cars"), 2, r.obj().getInteger("parentId"))));
	}

	/** The node with that id at that depth of the tree (1 a brand, 2 a series), or null. */
	static JSONObject node(JSONArray nodes, int depth, Integer id) {
		for (Object o : nodes) {
			JSONObject n = (JSONObject) o;
			JSONObject found = depth > 1 ? node(items(n), depth - 1, id)
					: id != null && id.equals(n.getInteger("id")) ? n : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static JSONArray items(JSONObject node) {
		return node == null || node.getJSONArray("items") == null ? new JSONArray() : node.getJSONArray("items");
	}

	/** The nodes without their children. */
	static JSONArray flat(JSONArray nodes) {
		JSONArray flat = new JSONArray();
		for (Object o : nodes) {
			JSONObject n = (JSONObject) ((JSONObject) o).clone();
			n.remove("items");
			flat.add(n);
		}
		return flat;
	}
}
