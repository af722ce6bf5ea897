/*
 * Collects request parameters as string name/value pairs in a HashMap, keyed by the text of a
 * TMDBV3_PARAMS constant. The public addParameter turns a Double, String, Boolean or Integer into
 * text, drops null and empty values, and stores the rest. addParameters copies another instance's
 * pairs through the same filter. Subclasses read the map through getParameters and override
 * generateParamsResult to render it.
 */
package norlavan.theMovieDb.v3.models.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TDMBV3ParamsBase {

    /**
     * Keyed by parameter name text; a later add under the same name replaces the earlier value, as
     * HashMap.put does.
     */
    private Map<String, String> requestParams;

    public TDMBV3ParamsBase(){
        requestParams = new HashMap<>();
    }
    public String generateParamsResult(){return "";}

    private void addValidParameter(TMDBV3_PARAMS id, String value){
        addValidParameter(id.getValue(), value);
    }

    private void addValidParameter(String id, String value){
        requestParams.put(id, value);
    }

    protected Map<String, String> getParameters(){
        return requestParams;
    }

    public String getValue(TMDBV3_PARAMS id){
        return requestParams.get(id.getValue());
    }

    /**
     * Null becomes "" in evaluateParameter, and an empty value is never stored, so it cannot clear
     * an existing entry.
     */
    private void addParameter(TMDBV3_PARAMS id, String value){
        value = evaluateParameter(value);
        if(value.length() > 0){
            addValidParameter(id, value);
        }
    }

    private void addParameter(String id, String value){
        value = evaluateParameter(value);
        if(value.length() > 0){
            addValidParameter(id, value);
        }
    }

    /**
     * Null and objects of any other type match no branch and are ignored; for example, Integer
     * 2020 is stored as "2020", Boolean true as "true", and a null Boolean not at all.
     */
    public void addParameter(TMDBV3_PARAMS id, Object obj){
        if(obj instanceof Double){
            addParameter(id, evaluateParameter((Double) obj));
        }else if(obj instanceof String){
            addParameter(id, evaluateParameter((String) obj));
        }else if(obj instanceof Boolean){
            addParameter(id, evaluateParameter((Boolean) obj));
        }else if(obj instanceof Integer){
            addParameter(id, evaluateParameter((Integer) obj));
        }
    }

    /**
     * A null argument adds nothing; copied pairs keep their names, pass the empty-value filter
     * again and overwrite same-named entries here.
     */
    public void addParameters(TDMBV3ParamsBase params){
        if(params != null){
            for(Map.Entry<String, String> entry : params.getParameters().entrySet()){
                addParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    private String evaluateParameter(String value){
        if(value != null){
            return value;
        }else{
            return "";
        }
    }

    private String evaluateParameter(Boolean value){
        if(value != null){
            return String.valueOf(value);
        }else{
            return "";
        }
    }

    private String evaluateParameter(Integer value){
        if(value != null){
            return String.valueOf(value);
        }else{
            return "";
        }
    }

    private String evaluateParameter(Double value){
        if(value != null){
            return String.valueOf(value);
        }else{
            return "";
        }
    }

}
