/*
 * Reads a UTF-8 script file line by line and returns one fixed end marker once the file runs out
 * or could not be opened. Callers can therefore loop until they see getEnd() instead of checking
 * for null.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

class filereadme {
	final String END="[EOF]";//終端の印　>を含まないこと
	String dir="";
	String ext="";
	BufferedReader br=null;

	filereadme(String dir_p,String ext_p){
		dir=dir_p;
		ext=ext_p;
	}

	/**
	 * dir+name+ext を作業ディレクトリから開く。開けないときは readLine が終端を返す。
	 */
	public void openFile(String name){
		// Any earlier reader is closed first. If the new file then fails to open, br stays null
		// and readLine answers END.
		close();
		try{
			br=new BufferedReader(new InputStreamReader(new FileInputStream(dir+name+ext),StandardCharsets.UTF_8));
		}catch(IOException e){
			sys("file is none :"+dir+name+ext);
		}
	}

	//ファイルが終わったら、その後もずっと同じ END を返す
	public String readLine(){
		if(br==null)return END;
		String line=null;
		try{
			line=br.readLine();
		}catch(IOException e){
			sys("read error:"+e);
		}
		if(line==null){
			// Dropping the reader here means the null check above answers every later call.
			close();
			return END;
		}
		return line;
	}
	public String getEnd(){
		return END;
	}

	void close(){
		if(br==null)return;
		try{
			br.close();
		}catch(IOException e){
			sys("close error:"+e);
		}
		br=null;
	}

	public void sys(String s){
		System.out.println("[fr]"+ s);
	}
}
