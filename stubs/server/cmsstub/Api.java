package cmsstub;

import com.google.gson.JsonElement;

/**
 * The endpoints of the CMS stand-in: each answer is computed from CmsServer.data and the request.
 */
class Api {
    static JsonElement answer(String path, CmsServer.Params params) {
        switch (path) {
            default:
                throw new CmsServer.Refusal("未知接口 " + path);
        }
    }
}
