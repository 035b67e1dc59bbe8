/*
 * Callback through which webservicecallapi hands back the JSON result once its background request
 * ends.
 */
package com.jaldatia.drdevshivisananeurologist;

import org.json.JSONObject;

public interface deligate {
  Void responseget(JSONObject response);
}
