/*
 * Menu entry for a vehicle that extends Vehicle with display, version, permission and update
 * fields. It also holds a parent link and a child list that let entries form a tree, and a
 * SlideView reference. Most members are plain fields with accessors; getDisplay, getVw_key and
 * getFlag substitute defaults when their field is unset.
 */
package com.jallalor.mds.sdk.xml.model;

import android.text.TextUtils;

import com.jallalor.mds.sdk.view.listview.SlideView;

import java.util.List;

public class VehicleMenu extends Vehicle {
	public static final String ACTIVE_NOTE_XML_TAG ="active_note";
   private String display;
   private String version;
   private String vw_key;
   
   
   private String sortLetter;
   private VehicleMenu parent;
   /**
    * Null until setChilds is called. setParent does not add this entry to the parent's child list,
    * so callers keep both links in step themselves.
    */
   private List<VehicleMenu> childs;
   private boolean isRelease;
   /**
    * Non-null default, so getMunuId returns "" rather than null for a fresh entry.
    */
   private String mMunuId ="";
   /**
    * isupdate starts at 0 and lifeCycle at 1; the setters accept any int.
    */
   private int isupdate = 0;
   private int lifeCycle = 1;
   private String vehicleNum;
   private boolean isNewDownLoad;
   private String flag = "";
   private String count;
   private boolean isHavePermission = false;
   public String getActiveNote() {
	return mActiveNote;
  }
  public void setActiveNote(String mActiveNote) {
	this.mActiveNote = mActiveNote;
  }

private String mActiveNote;

   /**
    * A null display is reported as "true", so an entry with no display value reads the same as one
    * set to "true".
    */
   public String getDisplay() {
	   return display == null ? "true" : display;
   }

    public void setDisplay(String display) {
        this.display = display;
    }
    public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
   /**
    * Null becomes "", so callers can use string methods on the result without a null check.
    */
   public String getVw_key() {
	return vw_key == null ? "" : vw_key;
}
public void setVw_key(String vw_key) {
	this.vw_key = vw_key;
}
public String getVehicleNum() {
    return vehicleNum;
}
public void setVehicleNum(String vehicleNum) {
    this.vehicleNum = vehicleNum;
}
 
	public boolean isNewDownLoad() {
    return isNewDownLoad;
}
public void setNewDownLoad(boolean isNewDownLoad) {
    this.isNewDownLoad = isNewDownLoad;
}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so an unset flag reads as "0". Any other
	 * value, including whitespace, is returned as it is.
	 */
	public String getFlag() {
		if (TextUtils.isEmpty(flag)) {
			return "0";
		}
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
	/**
	 * The model keeps a reference to this view for as long as the entry itself is held.
	 */
	private SlideView slideView;
	    public SlideView getSlideView() {
		return slideView;
	    }
	    public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	    }
	    public String getSortLetter() {
		return sortLetter;
	    }
	    public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	    }
	    public VehicleMenu getParent() {
			return parent;
		}
		public void setParent(VehicleMenu parent) {
			this.parent = parent;
		}
	
		public List<VehicleMenu> getChilds() {
			return childs;
		}
		public void setChilds(List<VehicleMenu> childs) {
			this.childs = childs;
		}
		public boolean isRelease() {
			return isRelease;
		}
		public void setRelease(boolean isRelease) {
			this.isRelease = isRelease;
		}
	
		public String getMunuId() {
			return mMunuId;
		}
		public void setMunuId(String mMunuId) {
			this.mMunuId = mMunuId;
		}
		public int getIsupdate() {
			return isupdate;
		}
		public void setIsupdate(int isupdate) {
			this.isupdate = isupdate;
		}
		public int getLifeCycle() {
			return lifeCycle;
		}
		public void setLifeCycle(int lifeCycle) {
			this.lifeCycle = lifeCycle;
		}

	private String scanVin;

	public String getScanVin() {
		return scanVin;
	}

	public void setScanVin(String scanVin) {
		this.scanVin = scanVin;
	}

	private String clearAllDtc;

	public String getClearAllDtc() {
		return clearAllDtc;
	}

	public void setClearAllDtc(String clearAllDtc) {
		this.clearAllDtc = clearAllDtc;
	}

	public boolean isHavePermission() {
		return isHavePermission;
	}

	public void setHavePermission(boolean havePermission) {
		isHavePermission = havePermission;
	}
}
