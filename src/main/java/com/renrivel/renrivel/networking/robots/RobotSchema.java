/*
 * Maps a robot record between JSON and app objects. The @SerializedName keys tie each field of
 * RobotSchema and its nested types to its JSON name for Gson. toRobotEntity turns a filled record
 * into a Device, and two JsonSerializer classes write detection algorithms and MAC types back as
 * plain names rather than nested objects. Several nested types compare decimal settings after
 * truncating them to two places, and their hashCode methods apply the same truncation so equal
 * objects hash alike. DetectMac can also be written to and rebuilt from an Android Parcel, which
 * requires its write and read orders to stay in step.
 */
package com.renrivel.renrivel.networking.robots;

import android.os.Parcel;
import android.os.Parcelable;

import app.error.FieldRequiredException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.AgentSchema;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.core.entity.Device;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.networking.Rule;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Every field is a boxed or object type, so any key absent from the JSON leaves null rather than 0
 * or false; callers must null-check each getter before use.
 */
public final class RobotSchema {
	@SerializedName("id")
	private String id;
	
	@SerializedName("timezone")
	private String timezone;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("notifies")
	private String notifies;
	
	@SerializedName("upload_video_enabled")
	private Boolean uploadVideoEnabled;
	
	@SerializedName("detect_params")
	private DetectParams detectParams;
	
	@SerializedName("detection_config")
	private DetectConfig detectionConfig;
	
	@SerializedName("patrol_params")
	private PatrolParams patrolParams;
	
	@SerializedName("mac_params")
	private MacParams macParams;
	
	@SerializedName("state")
	private State state;
	
	@SerializedName("status")
	private String status;
	
	@SerializedName("scene")
	private Integer scene;
	
	@SerializedName("sequence")
	private Integer sequence;
	
	@SerializedName("version")
	private Integer version;
	
	@SerializedName("ip_address")
	private String ipAddress;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("snapshots")
	private Snapshots snapshots;
	
	/**
	 * Holds a numeric site reference; toRobotEntity does not read it and takes a Site object
	 * through a parameter of the same name instead.
	 */
	@SerializedName("site")
	private Integer site;
	
	/**
	 * Read by toRobotEntity for the upgrade flags of both agents; meta, snapshots and site are all
	 * left out of equals and hashCode.
	 */
	@SerializedName("meta")
	private Meta meta;
	
	public Meta getMeta() {
		return meta;
	}
	
	public Snapshots getSnapshots() {
		return snapshots;
	}
	
	public Integer getSite() {
		return site;
	}
	
	public String getId() {
		return id;
	}
	
	public String getTimezone() {
		return timezone;
	}
	
	public String getName() {
		return name;
	}
	
	public String getNotifies() {
		return notifies;
	}
	
	public Boolean getUploadVideoEnabled() {
		return uploadVideoEnabled;
	}
	
	public DetectParams getDetectParams() {
		return detectParams;
	}
	
	public DetectConfig getDetectionConfig() {
		return detectionConfig;
	}
	
	public PatrolParams getPatrolParams() {
		return patrolParams;
	}
	
	public State getState() {
		return state;
	}
	
	public String getStatus() {
		return status;
	}
	
	public MacParams getMacParams() {
		return macParams;
	}
	
	public Integer getVersion() {
		return version;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setDetectionConfig(DetectConfig config) {
		this.detectionConfig = config;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNotifies(String notifies) {
		this.notifies = notifies;
	}
	
	public void setUploadVideoEnabled(Boolean enabled) {
		this.uploadVideoEnabled = enabled;
	}
	
	/**
	 * Detection settings in their incoming form, with algos as a list of NameLabel objects;
	 * DetectParamsSerializer sends the same settings back with algos as one string.
	 */
	public static final class DetectParams {
		@SerializedName("algos")
		private List<NameLabel> algos;
		
		@SerializedName("threshold")
		private Double threshold;
		
		@SerializedName("auto_speak_enabled")
		private Boolean autoSpeakEnabled;
		
		@SerializedName("detect_enabled")
		private Boolean detectEnabled;
		
		public DetectParams(
				List<NameLabel> algos,
				Double threshold,
				Boolean autoSpeakEnabled,
				Boolean detectEnabled) {
			this.algos = algos;
			this.threshold = threshold;
			this.autoSpeakEnabled = autoSpeakEnabled;
			this.detectEnabled = detectEnabled;
		}
		
		public DetectParams() {
			this(null, null, null, null);
		}
		
		public List<NameLabel> getAlgos() {
			return algos;
		}
		
		public Double getThreshold() {
			return threshold;
		}
		
		public Boolean getAutoSpeakEnabled() {
			return autoSpeakEnabled;
		}
		
		public Boolean getDetectEnabled() {
			return detectEnabled;
		}
		
		@Override
		public String toString() {
			return "DetectParams(algos=" + algos + ", threshold=" + threshold + ", " +
					"autoSpeakEnabled=" + autoSpeakEnabled + ", detectEnabled=" + detectEnabled + ")";
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof DetectParams)) return false;
			
			if (!Intrinsics.areEqual(algos, ((DetectParams) o).algos))
				return false;
			// thresholds are compared truncated to two decimal places
			Double otherThreshold = ((DetectParams) o).threshold;
			// Multiplying by 100, casting to int and dividing by 100.0 drops digits past the
			// second place toward zero: 0.756 becomes 75.6, then 75, then 0.75, so 0.756 and 0.759
			// compare equal while 0.75 and 0.76 do not; a null threshold only matches another
			// null.
			if (!Intrinsics.areEqual(
					threshold == null ? null : Double.valueOf((int) (threshold.doubleValue() * 100) / 100.0),
					otherThreshold == null ? null : Double.valueOf((int) (otherThreshold.doubleValue() * 100) / 100.0)))
				return false;
			if (!Intrinsics.areEqual(autoSpeakEnabled, ((DetectParams) o).autoSpeakEnabled))
				return false;
			if (!Intrinsics.areEqual(detectEnabled, ((DetectParams) o).detectEnabled))
				return false;
			return true;
		}
		
		@Override
		public int hashCode() {
			// Hashes the same truncated threshold that equals compares, so two objects equal under
			// the truncation also share a hash code; the 31-multiplier chain runs algos,
			// threshold, autoSpeakEnabled, detectEnabled.
			int result = algos == null ? 0 : algos.hashCode();
			result = 31 * result + (threshold == null ? 0
					: Double.valueOf((int) (threshold.doubleValue() * 100) / 100.0).hashCode());
			result = 31 * result + (autoSpeakEnabled == null ? 0 : autoSpeakEnabled.hashCode());
			result = 31 * result + (detectEnabled == null ? 0 : detectEnabled.hashCode());
			return result;
		}
		
	}
	
	
	/**
	 * Writes DetectParams under the same keys it is read from, but algos change shape from a list
	 * of objects to one joined string, and threshold is written as is, without the truncation
	 * equals uses.
	 */
	public static final class DetectParamsSerializer implements JsonSerializer<DetectParams> {
		@Override
		public JsonElement serialize(
				DetectParams src,
				Type typeOfSrc,
				JsonSerializationContext context
		) {
			// For algos whose names are person and car the result is "person,car"; an empty list
			// gives an empty string and a null list gives JSON null. The -1 limit means no
			// cut-off, so the "..." marker never applies.
			JsonObject json = new JsonObject();
			// algos are sent as a comma-separated list of their names
			json.addProperty(
					"algos",
					src.getAlgos() == null ?
							null :
							CollectionsKt.joinToString(
									CollectionsKt.map(
											src.getAlgos(),
											NameLabel::getName
									),
									",",
									"",
									"",
									-1,
									"...",
									null));
			
			// Gson's addProperty stores JSON null for a null value, so an unset threshold or flag
			// still appears as an explicit null key rather than being dropped.
			json.addProperty("threshold", src.getThreshold());
			json.addProperty("auto_speak_enabled", src.getAutoSpeakEnabled());
			json.addProperty("detect_enabled", src.getDetectEnabled());
			
			return json;
		}
		
	}
	
	
	/**
	 * Holds the same kinds of settings as DetectParams, but with rules as Rule objects, a
	 * differently named threshold key and setters for every field.
	 */
	public static final class DetectConfig {
		@SerializedName("detection_rules")
		private List<Rule> detectionRules;
		
		@SerializedName("detection_threshold")
		private Double detectionThreshold;
		
		@SerializedName("auto_speak_enabled")
		private Boolean autoSpeakEnabled;
		
		@SerializedName("detect_enabled")
		private Boolean detectEnabled;
		
		/**
		 * Parameters come in the order rules, autoSpeakEnabled, detectEnabled, threshold, unlike
		 * the field order; the two Boolean flags are adjacent and share a type, so swapping them
		 * at a call site compiles without warning.
		 */
		public DetectConfig(
				List<Rule> detectionRules, Boolean autoSpeakEnabled, Boolean detectEnabled,
				Double threshold
		) {
			this.detectionRules = detectionRules;
			this.autoSpeakEnabled = autoSpeakEnabled;
			this.detectEnabled = detectEnabled;
			this.detectionThreshold = threshold;
		}
		
		public DetectConfig() {
			this(null, null, null, null);
		}
		
		public List<Rule> getDetectionRules() {
			return detectionRules;
		}
		
		public Double getDetectionThreshold() {
			return detectionThreshold;
		}
		
		public Boolean getAutoSpeakEnabled() {
			return autoSpeakEnabled;
		}
		
		public Boolean getDetectEnabled() {
			return detectEnabled;
		}
		
		
		public void setDetectionRules(List<Rule> rules) {
			this.detectionRules = rules;
		}
		
		public void setDetectionThreshold(Double rules) {
			this.detectionThreshold = rules;
		}
		
		public void setAutoSpeakEnabled(Boolean autoSpeakEnabled) {
			this.autoSpeakEnabled = autoSpeakEnabled;
		}
		
		public void setDetectEnabled(Boolean detectEnabled) {
			this.detectEnabled = detectEnabled;
		}
		
		/**
		 * Labels detectionRules as rules and detectionThreshold as threshold, so log output does
		 * not match the JSON key names.
		 */
		@Override
		public String toString() {
			return "DetectConfig(" +
					"rules=" + detectionRules +
					", autoSpeakEnabled=" + autoSpeakEnabled +
					", detectEnabled=" + detectEnabled +
					", threshold=" + detectionThreshold +
					")";
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof DetectConfig)) return false;
			
			if (!Intrinsics.areEqual(detectionRules, ((DetectConfig) o).detectionRules))
				return false;
			// thresholds are compared truncated to two decimal places
			Double otherThreshold = ((DetectConfig) o).detectionThreshold;
			// Same two-place truncation as in DetectParams: 0.5 and 0.509 match, since 50.9
			// truncates to 50 and both become 0.5.
			if (!Intrinsics.areEqual(
					detectionThreshold == null ? null
							: Double.valueOf((int) (detectionThreshold.doubleValue() * 100) / 100.0),
					otherThreshold == null ? null
							: Double.valueOf((int) (otherThreshold.doubleValue() * 100) / 100.0)
			))
				return false;
			if (!Intrinsics.areEqual(autoSpeakEnabled, ((DetectConfig) o).autoSpeakEnabled))
				return false;
			if (!Intrinsics.areEqual(detectEnabled, ((DetectConfig) o).detectEnabled))
				return false;
			return true;
		}
		
		@Override
		public int hashCode() {
			// Uses the truncated threshold so the hash agrees with equals; rules and both flags
			// are hashed as they are.
			int result = detectionRules == null ? 0 : detectionRules.hashCode();
			result = 31 * result + (detectionThreshold == null ? 0
					: Double.valueOf((int) (detectionThreshold.doubleValue() * 100) / 100.0).hashCode());
			result = 31 * result + (autoSpeakEnabled == null ? 0 : autoSpeakEnabled.hashCode());
			result = 31 * result + (detectEnabled == null ? 0 : detectEnabled.hashCode());
			return result;
		}
	}
	
	
	/**
	 * Patrol settings filled only from JSON; the default constructor leaves both values null, and
	 * only speed can be read or changed from outside.
	 */
	public static final class PatrolParams {
		@SerializedName("speed")
		private Double speed;
		
		@SerializedName("radius")
		private Double radius;
		
		public Double getSpeed() {
			return speed;
		}
		
		public void setSpeed(Double speed) {
			this.speed = speed;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof PatrolParams)) {
				return false;
			}
			// Radius must match exactly, while speed, checked next, only has to match to two
			// decimal places.
			if (!Intrinsics.areEqual(this.radius, ((PatrolParams) o).radius)) {
				return false;
			}
			// speeds are compared truncated to two decimal places
			Double otherSpeed = ((PatrolParams) o).speed;
			// Speeds 1.234 and 1.239 both become 1.23 and match; 1.23 and 1.24 stay different.
			if (!Intrinsics.areEqual(
					speed == null ? null : Double.valueOf((int) (speed.doubleValue() * 100) / 100.0),
					otherSpeed == null ? null : Double.valueOf((int) (otherSpeed.doubleValue() * 100) / 100.0)
			)) {
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			// Combines radius times 31 with the truncated speed, so the hash agrees with equals,
			// which treats speed the same way.
			return ((this.radius == null ? 0 : this.radius.hashCode()) * 31)
					+ (this.speed == null ? 0
							: Double.valueOf((int) (this.speed.doubleValue() * 100) / 100.0).hashCode());
		}
	}
	
	
	/**
	 * Fields are final and set only by the constructor or by Gson; status has no getter yet still
	 * takes part in equals, hashCode and toString.
	 */
	public static final class State {
		@SerializedName("status")
		private final String status;
		
		@SerializedName("power_percentage")
		private final Integer powerPercentage;
		
		@SerializedName("mode")
		private final String mode;
		
		public State(String status, Integer powerPercentage, String mode) {
			this.status = status;
			this.powerPercentage = powerPercentage;
			this.mode = mode;
		}
		
		public State() {
			this(null, null, null);
		}
		
		public Integer getPowerPercentage() {
			return powerPercentage;
		}
		
		public String getMode() {
			return mode;
		}
		
		@Override
		public String toString() {
			return "State(status=" + status + ", powerPercentage=" + powerPercentage + ", mode=" + mode + ")";
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof State)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.status, ((State) o).status)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.powerPercentage, ((State) o).powerPercentage)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.mode, ((State) o).mode)) {
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			int result = this.status == null ? 0 : this.status.hashCode();
			result = 31 * result + (this.powerPercentage == null ? 0 : this.powerPercentage.hashCode());
			result = 31 * result + (this.mode == null ? 0 : this.mode.hashCode());
			return result;
		}
	}
	
	
	/**
	 * Groups MAC detection settings; only the device list has a getter and setter, while the two
	 * flags appear only in equals and hashCode.
	 */
	public static final class MacParams {
		@SerializedName("detect_macs")
		private List<DetectMac> detectMacs;
		
		@SerializedName("detect_macs_enabled")
		private Boolean detectMacsEnabled;
		
		@SerializedName("auto_speak_enabled")
		private Boolean autoSpeakEnabled;
		
		public List<DetectMac> getDetectMacs() {
			return detectMacs;
		}
		
		public void setDetectMacs(List<DetectMac> detectMacs) {
			this.detectMacs = detectMacs;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof MacParams)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.detectMacs, ((MacParams) o).detectMacs)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.detectMacsEnabled, ((MacParams) o).detectMacsEnabled)) {
				return false;
			}
			if (!Intrinsics.areEqual(autoSpeakEnabled, ((MacParams) o).autoSpeakEnabled)) {
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			// Same 31-multiplier scheme as the other hashCode methods, written as nested terms:
			// detectMacs, then detectMacsEnabled, then autoSpeakEnabled.
			return (31 * ((31 * (this.detectMacs == null ? 0 : this.detectMacs.hashCode()))
					+ (this.detectMacsEnabled == null ? 0 : this.detectMacsEnabled.hashCode())))
					+ (autoSpeakEnabled == null ? 0 : autoSpeakEnabled.hashCode());
		}
		
		/**
		 * One MAC entry, mutable through its setters; it implements Parcelable so it can be
		 * written to and rebuilt from an Android Parcel.
		 */
		public static final class DetectMac implements Parcelable {
			@SerializedName("mac_address")
			private String macAddress;
			
			@SerializedName("name")
			private String name;
			
			@SerializedName("type")
			private NameLabel type;
			
			@SerializedName("vendor")
			private String vendor;
			
			/**
			 * Leaves every field null; the Parcel constructor calls it first and then fills each
			 * field.
			 */
			public DetectMac() {
			}
			
			public String getMacAddress() {
				return this.macAddress;
			}
			
			public String getName() {
				return this.name;
			}
			
			public NameLabel getType() {
				return this.type;
			}
			
			public String getVendor() {
				return this.vendor;
			}
			
			public void setMacAddress(String macAddress) {
				this.macAddress = macAddress;
			}
			
			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				}
				if (!(o instanceof DetectMac)) {
					return false;
				}
				if (!Intrinsics.areEqual(this.macAddress, ((DetectMac) o).macAddress)) {
					return false;
				}
				if (!Intrinsics.areEqual(this.name, ((DetectMac) o).name)) {
					return false;
				}
				if (!Intrinsics.areEqual(this.vendor, ((DetectMac) o).vendor)) {
					return false;
				}
				// Compares type with NameLabel's own equals, so two entries with separately built
				// but equal labels still match.
				if (!Intrinsics.areEqual(this.type, ((DetectMac) o).type)) {
					return false;
				}
				return true;
			}
			
			public void setName(String name) {
				this.name = name;
			}
			
			public void setType(NameLabel nameLabel) {
				this.type = nameLabel;
			}
			
			public void setVendor(String vendor) {
				this.vendor = vendor;
			}
			
			@Override
			public int hashCode() {
				// Hashes in the order macAddress, name, vendor, type, covering exactly the fields
				// equals checks.
				return ((((((this.macAddress == null ? 0 : this.macAddress.hashCode()) * 31)
						+ (this.name == null ? 0 : this.name.hashCode())) * 31)
						+ (this.vendor == null ? 0 : this.vendor.hashCode())) * 31)
						+ (this.type == null ? 0 : this.type.hashCode());
			}
			
			@Override
			public int describeContents() {
				// Returning 0 declares that the parcel holds no file descriptors.
				return 0;
			}
			
			@Override
			public void writeToParcel(Parcel parcel, int flags) {
				// A Parcel carries no field names, so the Parcel constructor reads macAddress,
				// name, vendor and type in this exact order; changing one order without the other
				// shifts every value into the wrong field.
				parcel.writeString(this.macAddress);
				parcel.writeString(this.name);
				parcel.writeString(this.vendor);
				// writeParcelable records the class name before the contents so the reader can
				// rebuild the NameLabel; a null type is written as a null marker and reads back as
				// null.
				parcel.writeParcelable(this.type, flags);
			}
			
			public static final class MacEntryCreator implements Parcelable.Creator<DetectMac> {
				private MacEntryCreator() {
				}
				
				@Override
				public DetectMac createFromParcel(Parcel parcel) {
					// Delegates to the Parcel constructor, which reads the fields back in the
					// order writeToParcel wrote them.
					return new DetectMac(parcel);
				}
				
				@Override
				public DetectMac[] newArray(int size) {
					return new DetectMac[size];
				}
			}
			
			public DetectMac(Parcel parcel) {
				this();
				this.macAddress = parcel.readString();
				this.name =  parcel.readString();
				this.vendor =  parcel.readString();
				// Passing NameLabel's class loader lets readParcelable find the class named in the
				// parcel when it rebuilds type.
				this.type = parcel.readParcelable(NameLabel.class.getClassLoader());
			}
			
			/**
			 * Android looks up this static field by the name CREATOR to rebuild DetectMac from a
			 * Parcel. The private creator constructor makes this the only instance.
			 */
			public static final MacEntryCreator CREATOR = new MacEntryCreator();
			
		}
		
		
		/**
		 * Writes a DetectMac back to JSON under the same keys, but type is reduced to the string
		 * from getName rather than a nested object.
		 */
		public static final class MacEntrySerializer implements JsonSerializer<DetectMac> {
			@Override
			public JsonElement serialize(DetectMac src, Type typeOfSrc, JsonSerializationContext context) {
				JsonObject json = new JsonObject();
				json.addProperty("mac_address", src.getMacAddress());
				json.addProperty("name", src.getName());
				json.addProperty("vendor", src.getVendor());
				NameLabel type = src.getType();
				// A null type is written as JSON null instead of failing on getName.
				json.addProperty("type", type == null ? null : type.getName());
				return json;
			}
		}
		
		
	}
	
	
	/**
	 * Extra data about the robot; its two AgentSchema entries carry the upgrading and upgradable
	 * flags that toRobotEntity turns into update states.
	 */
	public static final class Meta {
		@SerializedName("mac_types")
		private List<NameLabel> macTypes;
		
		@SerializedName("agent")
		private AgentSchema agent;
		
		@SerializedName("app_agent")
		private AgentSchema appAgent;
		
		public AgentSchema getAgent() {
			return agent;
		}
		
		public List<NameLabel> getMacTypes() {
			return macTypes;
		}
		
		public AgentSchema getAppAgent() {
			return appAgent;
		}
		
	}
	
	
	/**
	 * Front and rear snapshot entries, read-only after Gson fills them.
	 */
	public static final class Snapshots {
		@SerializedName("front")
		private Snapshot front;
		
		@SerializedName("rear")
		private Snapshot rear;
		
		public Snapshot getFront() {
			return front;
		}
		
		public Snapshot getRear() {
			return rear;
		}
		
	}
	
	/**
	 * Covers the same sixteen fields that equals compares, in the same order; two records that
	 * differ only in snapshots, site or meta are equal and hash alike.
	 */
	@Override
	public int hashCode() {
		int result = id == null ? 0 : id.hashCode();
		result = 31 * result + (timezone == null ? 0 : timezone.hashCode());
		result = 31 * result + (name == null ? 0 : name.hashCode());
		result = 31 * result + (notifies == null ? 0 : notifies.hashCode());
		result = 31 * result + (uploadVideoEnabled == null ? 0 : uploadVideoEnabled.hashCode());
		result = 31 * result + (detectParams == null ? 0 : detectParams.hashCode());
		result = 31 * result + (detectionConfig == null ? 0 : detectionConfig.hashCode());
		result = 31 * result + (patrolParams == null ? 0 : patrolParams.hashCode());
		result = 31 * result + (macParams == null ? 0 : macParams.hashCode());
		result = 31 * result + (state == null ? 0 : state.hashCode());
		result = 31 * result + (status == null ? 0 : status.hashCode());
		result = 31 * result + (scene == null ? 0 : scene.hashCode());
		result = 31 * result + (sequence == null ? 0 : sequence.hashCode());
		result = 31 * result + (version == null ? 0 : version.hashCode());
		result = 31 * result + (ipAddress == null ? 0 : ipAddress.hashCode());
		result = 31 * result + (type == null ? 0 : type.hashCode());
		return result;
	}
	
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RobotSchema)) {
			return false;
		}
		if (!Intrinsics.areEqual(id, ((RobotSchema) o).id)) {
			return false;
		}
		if (!Intrinsics.areEqual(timezone, ((RobotSchema) o).timezone)) {
			return false;
		}
		if (!Intrinsics.areEqual(name, ((RobotSchema) o).name)) {
			return false;
		}
		if (!Intrinsics.areEqual(notifies, ((RobotSchema) o).notifies)) {
			return false;
		}
		if (!Intrinsics.areEqual(uploadVideoEnabled, ((RobotSchema) o).uploadVideoEnabled)) {
			return false;
		}
		// Nested objects compare through their own equals, so the two-place truncation of
		// thresholds and speed carries over to whole records.
		if (!Intrinsics.areEqual(detectParams, ((RobotSchema) o).detectParams)) {
			return false;
		}
		if (!Intrinsics.areEqual(detectionConfig, ((RobotSchema) o).detectionConfig)) {
			return false;
		}
		if (!Intrinsics.areEqual(patrolParams, ((RobotSchema) o).patrolParams)) {
			return false;
		}
		if (!Intrinsics.areEqual(macParams, ((RobotSchema) o).macParams)) {
			return false;
		}
		if (!Intrinsics.areEqual(state, ((RobotSchema) o).state)) {
			return false;
		}
		if (!Intrinsics.areEqual(status, ((RobotSchema) o).status)) {
			return false;
		}
		if (!Intrinsics.areEqual(scene, ((RobotSchema) o).scene)) {
			return false;
		}
		if (!Intrinsics.areEqual(sequence, ((RobotSchema) o).sequence)) {
			return false;
		}
		if (!Intrinsics.areEqual(version, ((RobotSchema) o).version)) {
			return false;
		}
		if (!Intrinsics.areEqual(ipAddress, ((RobotSchema) o).ipAddress)) {
			return false;
		}
		if (!Intrinsics.areEqual(type, ((RobotSchema) o).type)) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Builds the app-side Device from this record. The site argument shadows the numeric site
	 * field and is what the Device receives. A missing id throws FieldRequiredException; other
	 * missing values fall back to offline, UPDATED, an empty name or null.
	 */
	public Device toRobotEntity(Site site) {
		// Fixed true used as the comparison value below; Intrinsics.areEqual against it treats a
		// null flag the same as false.
		Boolean newVersionAvailable = true;
		
		// The local id shadows the field; the null check makes sure Device never receives a null
		// id.
		String id = getId();
		if (id == null) {
			// Writing throw before sneakyThrow tells the compiler this branch ends, so id is known
			// to be non-null after the if.
			throw sneakyThrow(new FieldRequiredException("entity/RobotEntity",
					"RobotEntity.id"));
		}
		
		// ROBOX_OFFLINE is kept when status is null or holds an unmatched value: "online" gives
		// ROBOT_ONLINE, "robot_offline" gives ROBOT_OFFLINE, and "charging" stays ROBOX_OFFLINE.
		Device.DeviceStatus status = Device.DeviceStatus.ROBOX_OFFLINE;
		// Switching on a null String throws NullPointerException, so this check must stay before
		// the switch.
		if (getStatus() != null) {
			switch (getStatus()) {
				case "offline":
					status = Device.DeviceStatus.ROBOX_OFFLINE;
					break;
				case "robot_offline":
					status = Device.DeviceStatus.ROBOT_OFFLINE;
					break;
				case "online":
					status =  Device.DeviceStatus.ROBOT_ONLINE;
					break;
			}
		}
		
		Device.UpdateState versionStatus;
		// Upgrading wins over upgradable: upgrading true gives UPDATING whatever upgradable says;
		// upgrading null or false with upgradable true gives UPDATES_AVAILABLE; a missing meta or
		// app agent gives UPDATED.
		if (meta != null && meta.getAppAgent() != null && Intrinsics.areEqual(
				meta.getAppAgent().getUpgrading(),
				newVersionAvailable)
		) {
			versionStatus = Device.UpdateState.UPDATING;
		} else if (meta != null && meta.getAppAgent() != null && Intrinsics.areEqual(meta.getAppAgent().getUpgradable(),
				newVersionAvailable)) {
			versionStatus = Device.UpdateState.UPDATES_AVAILABLE;
		} else {
			versionStatus = Device.UpdateState.UPDATED;
		}
		
		
		// Same precedence as above, applied to the agent entry instead of the app agent, so the
		// two update states are worked out independently.
		Device.UpdateState agentVersionStatus;
		if (meta != null && meta.getAgent() != null
				&& Intrinsics.areEqual(meta.getAgent().getUpgrading(), newVersionAvailable)) {
			agentVersionStatus = Device.UpdateState.UPDATING;
		} else if (meta != null && meta.getAgent() != null
				&& Intrinsics.areEqual(meta.getAgent().getUpgradable(), newVersionAvailable)) {
			agentVersionStatus = Device.UpdateState.UPDATES_AVAILABLE;
		} else {
			agentVersionStatus = Device.UpdateState.UPDATED;
		}
		
		// A null name becomes an empty string, so Device always gets a non-null display name.
		String displayName = getName();
		if (displayName == null) {
			displayName = "";
		}
		
		// Arguments must follow the Device constructor order: id, name, status, mode, the
		// app-agent update state, the agent update state, power percentage, site. A null state
		// leaves both mode and power percentage null.
		return new Device(
				id,
				displayName,
				status,
				state == null ? null : state.getMode(),
				versionStatus,
				agentVersionStatus,
				state == null ? null : state.getPowerPercentage(),
				site);
	}
	
	/**
	 * Rethrows the given throwable without declaring it, so checked exceptions pass through.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged. T is
		// inferred as RuntimeException at the call, which is why no throws clause is needed, and
		// the method never returns normally.
		throw (T) thrown;
	}
	
}
