package articulate.industrial.skill.Helping_class_Adapters;

import java.util.Map;

/**
 * Wraps the saved answers, keyed by config name, so Gson writes them as one JSON object.
 */
public class Data {
    private Map<String, Map<String, String>> data;

    public Data(Map<String, Map<String, String>> data) {
        this.data = data;
    }
}
