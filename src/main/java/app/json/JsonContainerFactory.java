/*
 * Supplies the Map and List instances that JsonParser2 fills for JSON objects and arrays.
 */
package app.json;

import java.util.List;
import java.util.Map;

public interface JsonContainerFactory {
  Map getMap();

  List getList();
}
