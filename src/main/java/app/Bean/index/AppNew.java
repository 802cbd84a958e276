/*
 * Bundles three strings about a software update into a serializable bean with public fields, plain
 * getters and setters, an empty constructor and a three-argument constructor. None of the methods
 * checks or converts a value.
 */
package app.Bean.index;

import java.io.Serializable;

/**
 * 软件更新.
 */
public class AppNew implements Serializable {
	private static final long serialVersionUID = 1L;
	public String versionNumber;//版本号
	public String downloadLink;//下载链接
	public String updatedInstructions;//更新说明
	
	public String getVersionNumber() {
		return versionNumber;
	}
	public String getDownloadLink() {
		return downloadLink;
	}
	
	public String getUpdatedInstructions() {
		return updatedInstructions;
	}
	
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
	
	public void setUpdatedInstructions(String updatedInstructions) {
		this.updatedInstructions = updatedInstructions;
	}
	public AppNew() {
		super();
	}
	/**
	 * Arguments are taken in declaration order: version, link, then instructions. None is checked
	 * for null or format, so a bad link is stored as given.
	 */
	public AppNew(String versionNumber, String downloadLink, String updatedInstructions) {
		super();
		this.versionNumber = versionNumber;
		this.downloadLink = downloadLink;
		this.updatedInstructions = updatedInstructions;
	}

}
