/*
 * Keeps five name/score pairs and the progress counters in one record of the record store named
 * "Hilbert", saved as a single UTF string. The constructor opens the store, reads record 1 if any
 * record exists, closes the store, then parses the string back into the fields. save merges
 * highScore into the score list, rebuilds the same string and writes it back. Each field sits
 * between two delimiter characters, so the delimiter order in save must match the indexOf pairs
 * the constructor uses.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveData
{
  int total;
  int level = 5;
  int bonus;
  int score;
  int time;
  int bonusTotal;
  int perfect;
  int highScore;
  int stage = 3;

  int[] scores = new int[5];
  
  private String[] names = { "A", "B",  "C",  "D",  "E" };
 
  private String data;
  private String separator = "::::::";
  private RecordStore store = null;

  SaveData(Fama app)
  {
       try
       { 
         store = RecordStore.openRecordStore("Hilbert", true );
         // A new or empty store leaves data null, so every field keeps its default.
         if( store != null && store.getNumRecords()!=0)
		 {
		   byte[] b = store.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream( b );
            DataInputStream dis = new DataInputStream( bais );
			data = dis.readUTF();
			dis.close();
			bais.close();
		 } 
	   } catch( Exception e )
	   {
       }
       finally
       {
         // Closed on every path: an empty store or a failed read too.
         try { store.closeRecordStore(); } catch( Exception e ) {}
       }
       // Example: a string starting "A@120/B*90~" gives names[0] "A", scores[0] 120, names[1] "B"
       // and scores[1] 90. Each field is found by the first occurrence of its delimiters, so names
       // must not contain any delimiter character. A parse failure stops at that field and leaves
       // it and all later fields at their defaults, while earlier fields are already assigned.
       if( data != null&&!data.equals(""))
       {
         try
         {
           names[0] = data.substring( 0, data.indexOf('@') );
           scores[0] = Integer.parseInt( data.substring( data.indexOf( '@' )
 		    + 1, data.indexOf( '/' ) ) );
           names[1] = data.substring( data.indexOf( '/' ) + 1, data.indexOf( '*' ) );
           scores[1] = Integer.parseInt( data.substring( data.indexOf( '*' )
 		    + 1, data.indexOf( '~' ) ) );
           names[2] = data.substring( data.indexOf( '~' ) + 1, data.indexOf('^') );
           scores[2] = Integer.parseInt( data.substring( data.indexOf('^')
 		    + 1, data.indexOf( '(' ) ) );
           names[3] = data.substring( data.indexOf('(' )+1, data.indexOf(')' ) );
           scores[3] = Integer.parseInt( data.substring(data.indexOf(')')+1
 		                                                , data.indexOf('!') ) );
           names[4] = data.substring( data.indexOf('!')+1, data.indexOf('#') );
           scores[4] = Integer.parseInt( data.substring(data.indexOf('#')+1
 		                                                , data.indexOf('%') ) );
           separator= data.substring( data.indexOf('%')+1, data.indexOf('<') );
           bonus= Integer.parseInt(data.substring( data.indexOf('<')+1
 		                                                , data.indexOf('>') ) );
           level= Integer.parseInt(data.substring( data.indexOf('>')+1
 		                                                , data.indexOf('&') ) );
           total= Integer.parseInt(data.substring( data.indexOf('&')+1
 		                                                , data.indexOf('?') ) );
           score=Integer.parseInt( data.substring( data.indexOf('?')+1
 		                                                , data.indexOf('+') ) );
           time= Integer.parseInt(data.substring( data.indexOf('+')+1
 		                                                , data.indexOf('-') ) );
           bonusTotal=Integer.parseInt( data.substring( data.indexOf('-')+1
 		                                                , data.indexOf('|') ) );
           perfect=Integer.parseInt(data.substring( data.indexOf('|')+1
 		                                                , data.indexOf('$') ) );
           highScore=Integer.parseInt( data.substring( data.indexOf('$')+1
 		                                                , data.indexOf('\\') ) );
           stage=Integer.parseInt( data.substring( data.indexOf('\\')+1
 		                                                , data.indexOf('k') ) );
         }
         catch( Exception e )
         {
         }
       }
  }
		
  public final void save()
  {
    /**check for high score**/
    for(int i=0;i<5;i++)
    {
      if(scores[i]<highScore)
      {
        int temp = scores[i];
        scores[i]=highScore;
        highScore=temp;
      }
    }
    
    // On a new store the first added record gets ID 1, which is the record the constructor reads
    // and setRecord overwrites.
    int n = 1;
    ByteArrayOutputStream baos;
    DataOutputStream dos; 
    byte[] tmpBuffer;
    try{	      
      store = RecordStore.openRecordStore("Hilbert",true);
        // An IOException while building or writing the string is rethrown as RecordStoreException,
        // so the single catch below handles both.
        try{
          // Same delimiter order the constructor parses; the trailing 'k' closes the stage field.
          String aData = "";
          aData += names[0] + '@'+ scores[0]+'/'
 		   +names[1] +'*'+ scores[1]+'~'
 		   +names[2] +'^'+ scores[2]+'('
 		   +names[3] +')'+ scores[3]+'!'
 		   +names[4] +'#'+ scores[4]+'%'
 		   +separator +'<'+ bonus+'>'
 		   +level +'&'+ total+'?'
 		   +score +'+'+ time+'-'
 		   +bonusTotal+'|'+ perfect+'$'
 		   +highScore+'\\'+ stage+'k';
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream( baos );
			dos.writeUTF( aData );
          tmpBuffer = baos.toByteArray();
          if(store != null&&store.getNumRecords()!=0)
			store.setRecord(n,tmpBuffer,0,tmpBuffer.length);
		    else
		     store.addRecord(tmpBuffer,0,tmpBuffer.length);  
		  dos.close();
          baos.close();
        } catch(IOException e){throw new RecordStoreException();}
      }
      catch(RecordStoreException rse){}
      // Closed when a write fails too.
      finally{ try{ store.closeRecordStore(); } catch(Exception e){} }
   }
  }
