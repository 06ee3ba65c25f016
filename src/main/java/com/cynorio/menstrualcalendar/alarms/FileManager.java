/*
 * Wraps File checks and permission changes and imports preferences from an XML file, reporting
 * most outcomes as Toasts on the constructor's Context. copyFile asks fileExists first, then
 * streams the bytes through file channels. importPreferencesFromXml parses a DOM and writes each
 * typed element into a named SharedPreferences file.
 */
package com.cynorio.menstrualcalendar.alarms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.cynorio.menstrualcalendar.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class FileManager{
	
	public Context context;
	
	public FileManager(Context ctx){
		
		this.context= ctx;
		
	}

	public boolean isWritable(File f){
		
		return f.canWrite();
		
	}
	
	/**
	 * Returns true only after both channels have closed without error. A missing source shows the
	 * Error string, and any exception, such as an unwritable destination, shows its own text. An
	 * existing destination is truncated by FileOutputStream before the copy.
	 */
	public boolean copyFile(File source, File to) {
	
		boolean copied= false;
		Toast t;
		
		try {
			
		    if (this.fileExists(source)) {
		    	Toast.makeText(context, "The source exist", Toast.LENGTH_LONG).show();
		        // Both channels are closed when the block ends, also when the transfer throws.
		        try (FileChannel src = new FileInputStream(source).getChannel();
		             FileChannel dst = new FileOutputStream(to).getChannel()) {
		            dst.transferFrom(src, 0, src.size());
		        }
		        copied = true;
                t= Toast.makeText(context, context.getString(R.string.OK), Toast.LENGTH_LONG);
                t.show();
		    } 
		    else {
		    	    copied= false;
		    		t= Toast.makeText(context, context.getString(R.string.Error), Toast.LENGTH_LONG);
		    		t.show();		
		         }
		    
		} catch (Exception e) {
			   copied= false;
			   t= Toast.makeText(context,e.toString(), Toast.LENGTH_LONG);
   		       t.show();
			} 
		    
	 return copied;	
	}

	public boolean importPreferencesFromXml(File xmlFile, String pageName){
		 
		FileInputStream mFileInputStream;
	    DocumentBuilderFactory dbf; 
	    DocumentBuilder db;
	    Document doc;
	    Element docElement;
	    Node node;
	    Element e;
	    String name;
	    String value;
	    SharedPreferences.Editor editor;
	    String path;
	    
		 try {
			 
			 
			 path= xmlFile.getAbsolutePath();
			 Log.w("SD dir",path);
			 
			 editor=this.context.getSharedPreferences(pageName, Context.MODE_PRIVATE).edit();		 
			 mFileInputStream= new FileInputStream(xmlFile);
			 dbf = DocumentBuilderFactory.newInstance();
			 // Leaves entity references in the tree as nodes instead of replacing them with their
			 // text.
			 dbf.setExpandEntityReferences(false);
			 try {
				 db= dbf.newDocumentBuilder();
				 doc = db.parse(mFileInputStream);
			 } finally {
				 mFileInputStream.close();
			 }
			 docElement= doc.getDocumentElement();
			 // Only direct children of the root element are read; whitespace text and comments
			 // between tags are skipped, and nested elements are never visited.
			 node= docElement.getFirstChild();
		
			 while (node !=null){

				 if (node.getNodeType() != Node.ELEMENT_NODE) {
					 node= node.getNextSibling();
					 continue;
				 }
			 
				 e= (Element)node;
				 name= e.getNodeName();
			
				 // A missing name attribute yields the empty string, which is then used as the
				 // key.
				 String keyName= e.getAttribute("name");
			
				 if (name.equals("string")){
				 
					 editor.putString(keyName,e.getTextContent());
				 }		
				 else if (name.equals("boolean")){
				
					 value= e.getAttribute("value");
					 // Only the exact lowercase "true" stores true; "True", "1" or an absent value
					 // all store false.
					 editor.putBoolean(keyName, value.equals("true"));
				 
				 } 
				 else if (name.equals("int")){
				
					 value= e.getAttribute("value");
					 // A malformed or missing number throws NumberFormatException, caught below, and
					 // nothing is committed.
					 editor.putInt(keyName, Integer.parseInt(value));
				 
				 } 
				 else  if (name.equals("float") ){
				
					 value= e.getAttribute("value");
					 editor.putFloat(keyName, Float.parseFloat(value));
				} 
				 // Tags other than string, boolean, int and float, such as long or set, are passed
				 // over without error.
				 node= node.getNextSibling();

			 } 
			 // The editor holds every put until this point, so the preference file changes only
			 // once the whole document has been read; for example <int name="n" value="28"/>
			 // becomes putInt("n", 28).
			 editor.commit();
			 return true;
		 
		 } catch (FileNotFoundException error) {
			 
			 // Each failure shows the exception's message in a Toast and returns false.
			 // FileNotFoundException must stay above the IOException catch because it is a
			 // subclass.
			 String err= error.getMessage();
			 error.printStackTrace();
			 Toast.makeText(context, err, Toast.LENGTH_LONG).show();
			 
			 return false;
		 
		 } catch (ParserConfigurationException error) {
			 
			 String err= error.getMessage();
			 error.printStackTrace();
			 Toast.makeText(context, err, Toast.LENGTH_LONG).show();
			 
			 return false;
		 
		 } catch (SAXException error) {
			
			 String err= error.getMessage();
			 error.printStackTrace();
			 Toast.makeText(context, err, Toast.LENGTH_LONG).show();
			 
			 return false;
		
		 } catch (IOException | NumberFormatException error) {
			
			 String err= error.getMessage();
			 error.printStackTrace();
			 Toast.makeText(context, err, Toast.LENGTH_LONG).show();
			 
			 return false;
		 }
	 }
	
	 public boolean fileExists(File f){
		   return f.exists();
	 }
	 /**
	  * Passing false as ownerOnly opens read permission to all users, not just the owner; the
	  * result is false when the change could not be made.
	  */
	 @SuppressLint("NewApi")
	 public boolean makeReadable(File f){
		  return f.setReadable(true, false);
		  
	 }
	 
	 /**
	  * Works like makeReadable, but grants write permission to every user.
	  */
	 @SuppressLint("NewApi")
	 public boolean makeWritable(File f){
		  return f.setWritable(true, false);
		  
	 }
	 
	 /**
	  * Reports a file that is absent or cannot be removed by returning false.
	  */
	 public boolean deleteFile(File f){
		 return f.delete();
		 
	 }

}
