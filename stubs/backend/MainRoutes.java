/* Stand-in backend routes for the main page and the mine tab (part of BackendStandIn). */
package backend;

import com.google.gson.JsonElement;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(BackendStandIn server) {
        // The client config file (MainApi.getIsVipOrKCoinConfig) is fetched by a full URL on the config
        // file host, /am/config_file/CLIENT_CONFIG_FILE/{app}/{channel}/{file}; the file is looked up
        // by its name in main.json. AppHost routes that host to the stand-in.
        server.route("/am/config_file/CLIENT_CONFIG_FILE/*", call -> {
            String file = call.path.substring(call.path.lastIndexOf('/') + 1);
            JsonElement content = server.files.get("main").getAsJsonObject("configFiles").get(file);
            if (content == null) throw new BackendStandIn.Refusal("404", "no config file " + file);
            return content;
        });
    }
}
