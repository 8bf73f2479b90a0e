/*
 * Keeps a five-entry score table and the game's progress in the first record of the MIDP record
 * store "Hilbert", as one delimiter-separated string written with writeUTF. The constructor loads
 * that string into gameState and then parses it into the fields. SaveGameData merges recordScore
 * into the table and writes every field back in the same delimiter order. Reading and writing must
 * agree on that order, because each value is cut out between the first occurrences of two
 * delimiter characters.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameDate {
	RecordStore recordStore = null;
	String gameState;
	int languageState;
	/**
	 * Defaults such as levelBar 5 and life 3 stay in effect when no record exists yet or when
	 * parsing fails before reaching them.
	 */
	int levelBar = 5;
	int level;
	String[] GName = { "A", "B", "C", "D", "E" };	//最高分那五个玩家的名字
	int GScore[] = new int[5];						//最高分
	String infostr = "::::::";				//动画演示标志
	Fama fama;
	int allScore;									//总分数
	int first;										//第一次过每关 显示三个动画
	int isShow;										//第一次过关时显示状态动画，屏蔽按键.
	int tempGameScore;
	int recordScore;
	int life = 3;

	/**
	 * getGameData must run before restartGame, since restartGame only parses what getGameData left
	 * in gameState.
	 */
	GameDate(Fama fama) {
		this.fama = fama;
		getGameData();
		restartGame();
	}

	public void getGameData() {
		try {
			// The true flag creates the store if it is absent, so a first run finds zero records
			// and leaves gameState null.
			recordStore = RecordStore.openRecordStore("Hilbert", true);
			// 把游戏当前记录的数据取出来
			if (recordStore != null && recordStore.getNumRecords() != 0) {
				byte[] data = recordStore.getRecord(1);
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				gameState = dis.readUTF();
				dis.close();
				bais.close();
			}
		} catch (Exception e) {
		} finally {
			// Closed on every path: an empty store or a failed read too.
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	public void restartGame() {

		// A null or empty string skips parsing, keeping the field defaults.
		if (this.gameState != null && this.gameState.equals("")!=true) {
			try {
				// 按分隔符把排行榜和游戏状态分别取出来
				GName[0] = gameState.substring(0, gameState.indexOf('@'));
				GScore[0] = Integer.parseInt(gameState.substring(gameState
						.indexOf('@') + 1, gameState.indexOf('/')));
				GName[1] = gameState.substring(gameState.indexOf('/') + 1,
						gameState.indexOf('*'));
				GScore[1] = Integer.parseInt(gameState.substring(gameState
						.indexOf('*') + 1, gameState.indexOf('~')));
				GName[2] = gameState.substring(gameState.indexOf('~') + 1,
						gameState.indexOf('^'));
				GScore[2] = Integer.parseInt(gameState.substring(gameState
						.indexOf('^') + 1, gameState.indexOf('(')));
				GName[3] = gameState.substring(gameState.indexOf('(') + 1,
						gameState.indexOf(')'));
				GScore[3] = Integer.parseInt(gameState.substring(gameState
						.indexOf(')') + 1, gameState.indexOf('!')));
				GName[4] = gameState.substring(gameState.indexOf('!') + 1,
						gameState.indexOf('#'));
				GScore[4] = Integer.parseInt(gameState.substring(gameState
						.indexOf('#') + 1, gameState.indexOf('%')));
				infostr = gameState.substring(gameState.indexOf('%') + 1,
						gameState.indexOf('<'));
				languageState = Integer.parseInt(gameState.substring(gameState
						.indexOf('<') + 1, gameState.indexOf('>')));
				levelBar = Integer.parseInt(gameState.substring(gameState
						.indexOf('>') + 1, gameState.indexOf('&')));
				level = Integer.parseInt(gameState.substring(gameState
						.indexOf('&') + 1, gameState.indexOf('?')));
				allScore = Integer.parseInt(gameState.substring(gameState
						.indexOf('?') + 1, gameState.indexOf('+')));
				first = Integer.parseInt(gameState.substring(gameState
						.indexOf('+') + 1, gameState.indexOf('-')));
				isShow = Integer.parseInt(gameState.substring(gameState
						.indexOf('-') + 1, gameState.indexOf('|')));
				tempGameScore = Integer.parseInt(gameState.substring(gameState
						.indexOf('|') + 1, gameState.indexOf('$')));
				recordScore = Integer.parseInt(gameState.substring(gameState
						.indexOf('$') + 1, gameState.indexOf('\\')));
				life = Integer.parseInt(gameState.substring(gameState
						.indexOf('\\') + 1, gameState.indexOf('k')));
			} catch (Exception e) {
			}
		}
	}

	public void SaveGameData() {

		// One pass inserts recordScore in descending order. With GScore {50,40,30,20,10} and
		// recordScore 35, the table becomes {50,40,35,30,20} and recordScore ends as the displaced
		// 10. Only scores move; the GName entries stay at their positions.
		for (int i = 0; i < 5; i++) {
			if (GScore[i] < recordScore) {
				int temp = GScore[i];
				GScore[i] = recordScore;
				recordScore = temp;
			}
		}

		try {
			recordStore = RecordStore.openRecordStore("Hilbert", true);
			try {
				String tempInfo = GName[0] + "@" + GScore[0] + "/" + GName[1]
						+ "*" + GScore[1] + "~" + GName[2] + "^" + GScore[2]
						+ "(" + GName[3] + ")" + GScore[3] + "!" + GName[4]
						+ "#" + GScore[4] + "%" + infostr + "<" + languageState
						+ ">" + levelBar + "&" + level + "?" + allScore + "+"
						+ first + "-" + isShow + "|" + tempGameScore + "$"
						+ recordScore + "\\" + life + "k";
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream das = new DataOutputStream(baos);
				// 把数据写入到ByteArrayOutputStream中
					das.writeUTF(tempInfo);
					byte[] data = baos.toByteArray();
					// 把数据存入到记录表中第一条记录中去
					if (recordStore != null && recordStore.getNumRecords() != 0) {
						recordStore.setRecord(1, data, 0, data.length);
					} else {
						recordStore.addRecord(data, 0, data.length);
					}
					das.close();
					baos.close();
				} catch (IOException ioe) {
					// Rethrown as RecordStoreException so the single outer catch handles both
					// kinds of failure.
					throw new RecordStoreException();
				}

			} catch (RecordStoreException e) {
			} finally {
				// Closed when a write fails too.
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
	}
