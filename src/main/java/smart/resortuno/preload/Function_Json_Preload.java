/*
 * Writes a JSON string to a named file in PRECARGA on external storage, but only when storage is
 * mounted and the text is non-empty. The text is parsed first; if parsing fails, the already
 * opened file is closed and deleted, so any earlier file with that name is lost. For the
 * complex-templates name, only data.template and data.strings are kept, under a new data object.
 * Any other name gets the parsed tree written back as it is.
 */
package smart.resortuno.preload;

import android.content.Context;
import android.os.Environment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.test.Gestion_Imagenes_Precarga;

public class Function_Json_Preload {

	public static String ELASTIC_SEARCH_LIST_ESTABLISHMENT = "complex_hotels_elastic_share.json";
	

	   public static void SaveInfoFile(String in_json, String name,Context context){
		   
		   Logger.debugSR1_Basic("PRECARGAINFO","SALVA "+name);
		   
		   try {
		
				if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {
				    File sdCard = Environment.getExternalStorageDirectory();
				    File file;
					
				    String info = in_json;
				    
				    // A null in_json throws here; the outer catch only prints it, and nothing is
				    // written.
				    if (info.length()>0) {
						File directory = new File(sdCard.getAbsolutePath() + "/PRECARGA");
						directory.mkdirs();
						// An existing file with this name is truncated when the stream below opens
						// it.
						file = new File(directory, name);

						try {

		    				// The file is opened before parsing, so it is closed and removed
		    				// again when the JSON cannot be parsed.
		    				FileOutputStream fileOutputStream = new FileOutputStream(file);
		    				
		    				ObjectNode node_new = JsonNodeFactory.instance.objectNode();
		    				JsonNode node = null;
		    				
		    				if ( Utils.checkStr(info) ) {
			    				try {
				    				ObjectMapper mapper = new ObjectMapper();
				    				node = mapper.readTree(info);
		    				   } catch (Exception e) {
		    					   Logger.debugSR1_Basic("PRECARGAINFO","SALVA ERROR "+name+" "+e.getMessage());
		    					   e.printStackTrace();
		    				   }
		    				}
		    				
		    				if (node == null) {
		    					fileOutputStream.close();
		    					file.delete();
		    					return;
		    				}
		    				
		    				 
		    				OutputStreamWriter outputFile = new OutputStreamWriter(fileOutputStream);
		    				
		    				// Any other file name, such as ELASTIC_SEARCH_LIST_ESTABLISHMENT,
		    				// takes the else branch and keeps the full parsed document.
		    				if ( name.equals(Gestion_Imagenes_Precarga.TIPO_COMPLEX_TEMPLATES) ) {
		    					
		    					ObjectNode node_ = JsonNodeFactory.instance.objectNode();

		    					
		    					// If data or either field is absent, get returns null, and Jackson
		    					// stores that as a JSON null instead of leaving the key out.
		    					node_.put("template", node.path("data").get("template"));
		    					node_.put("strings", node.path("data").get("strings"));
		    					
		    					node_new.put("data",node_);
		    					
		    					outputFile.write(node_new.toString());
		    				} else {
		    					outputFile.write(node.toString());
		    				}
		    				
		    				outputFile.flush();
		    				
		    				Logger.debugSR1_Basic("PRECARGAINFO","SALVA FINISH "+name);
		    				outputFile.close();

						} catch (IOException e) {
							e.printStackTrace();
						}

				    }
				}

			} catch (Exception e) {
				e.printStackTrace();
			} 
		 
	   }

}
