/*
 * Represents a push notification with a message, a sender and a string-to-string payload map, and
 * converts it to and from a Thrift protocol stream. A field counts as set exactly when it is
 * non-null, so the setters, unsetters, isSet checks, equals and write all treat null as absence.
 * The _Fields enum maps Thrift field ids and names to fields, and the generic setFieldValue,
 * getFieldValue and isSet dispatch through it. read consumes fields until the stop marker, and
 * write emits only the non-null fields in id order 1, 2, 3 followed by a stop marker.
 */
package com.dalrolio.services.push;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class PushNotification implements TBase<PushNotification._Fields>,Serializable,Cloneable {

    public String message;
    public String sender;
    /**
     * Null means the payload is absent; an empty map is present and is written as a map of zero
     * entries.
     */
    public Map<String,String> payload;

    private static final TStruct STRUCT_DESC = new TStruct("PushNotification");

    /**
     * Thrift descriptor of name, type and id; type 11 is Thrift's STRING, and id 1 must match
     * MESSAGE in _Fields so read maps it back.
     */
    private static final TField MESSAGE_FIELD_DESC = new TField("message",(byte)11,(short)1);

    private static final TField SENDER_FIELD_DESC = new TField("sender",(byte)11,(short)2);

    /**
     * Type 13 is Thrift's MAP; the key and value types are given separately when write starts the
     * map.
     */
    private static final TField PAYLOAD_FIELD_DESC = new TField("payload",(byte)13,(short)3);

    public static final Map<_Fields,FieldMetaData> metaDataMap;
    static {Map tmpMap = new EnumMap(_Fields.class);
    // Builds per-field metadata, where requirement 3 is Thrift's DEFAULT (neither required nor
    // optional), then exposes it as an unmodifiable map and registers it with FieldMetaData so
    // Thrift code can look it up by class.
    tmpMap.put(_Fields.MESSAGE,new FieldMetaData("message",(byte)3,new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.SENDER,new FieldMetaData("sender",(byte)3,new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PAYLOAD,new FieldMetaData("payload",(byte)3,new MapMetaData((byte)13,new FieldValueMetaData((byte)11),new FieldValueMetaData((byte)11))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PushNotification.class,metaDataMap);
    }

    public enum _Fields implements TFieldIdEnum {

        MESSAGE((short)1,"message"),
        SENDER((short)2,"sender"),
        PAYLOAD((short)3,"payload");

        /**
         * Filled by the static block below, since an enum constructor may not touch the enum's
         * static fields.
         */
        private static final Map<Integer,_Fields> byId = new HashMap();
        private static final Map<String,_Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Boxes the int id to match the Integer keys; an unknown id such as 7 gives null.
         */
        public static _Fields findByThriftId(int fieldId){ return byId.get(Integer.valueOf(fieldId)); }

        /**
         * Same lookup, but an unknown id throws IllegalArgumentException, which the int-based
         * setFieldValue, getFieldValue and isSet rely on.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId){
            _Fields fields = findByThriftId(fieldId);
            if (fields == null){
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public static _Fields findByName(String name) { return byName.get(name); }

      private  _Fields(short thriftId, String fieldName){
        this._thriftId = thriftId;
        this._fieldName = fieldName;
      }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs after byId and byName are initialised, as they are declared earlier in the
            // enum, and registers every constant under its id and its name.
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields field = iterator.next();
                byId.put(Integer.valueOf(field._thriftId),field);
                byName.put(field.getFieldName(),field);
            }
        }

    }

    public PushNotification(){

    }

    public PushNotification(String message,String sender,Map<String,String> payload){
        this();
        this.message = message;
        this.sender = sender;
        this.payload = payload;
    }

    /**
     * Copies only fields that are set; the payload gets a new HashMap with the same entries, so
     * later puts on either object do not affect the other, while the immutable String keys and
     * values are shared.
     */
    public PushNotification(PushNotification other) {
        if (other.isSetMessage()) {
            this.message = other.message;
        }
        if (other.isSetSender()) {
            this.sender = other.sender;
        }
        if (other.isSetPayload()) {
            Map<String, String> __this__payload = new HashMap();
            for (Map.Entry<String,String> other_element : other.payload.entrySet()) {
                String other_element_key = other_element.getKey();
                String other_element_value = other_element.getValue();
                String __this__payload_copy_key = other_element_key;
                String __this__payload_copy_value = other_element_value;
                __this__payload.put(__this__payload_copy_key,__this__payload_copy_value);
            }
            this.payload = __this__payload;
        }
    }

    @Override
    public PushNotification deepCopy() {
        return new PushNotification(this);
    }

    /**
     * Behaves exactly like deepCopy.
     */
    @Override
    @Deprecated
    public PushNotification clone() {
        return new PushNotification(this);
    }

    public String getMessage() {
        return this.message;
    }

    public PushNotification setMessage(String message){
        this.message = message;
        return this;
    }

    public void unsetMessage() { this.message = null; }

    /**
     * Presence is just non-null; there is no separate flag.
     */
    public boolean isSetMessage() { return this.message != null; }

    /**
     * Passing true has no effect; only false clears the field.
     */
    public void setMessageIsSet(boolean value) {
        if (!value) {
            this.message = null;
        }
    }

    public String getSender() {
        return this.sender;
    }

    public PushNotification setSender(String sender){
        this.sender = sender;
        return this;
    }

    public void unsetSender() {
        this.sender = null;
    }

    public boolean isSetSender() {
        return this.sender!= null;
    }

    public void setSenderIsSet(boolean value){
        if (!value) {
            this.sender = null;
        }
    }

    public int getPayloadSize() {
        return this.payload == null ? 0 : this.payload.size();
    }

    /**
     * Creates the map on first use, so calling this while the payload is unset makes it set; an
     * existing key is overwritten.
     */
    public void putToPayload(String key,String val) {
        if (this.payload == null) {
            this.payload = new HashMap();
        }
        this.payload.put(key,val);
    }

    public Map<String,String> getPayload() {
        return this.payload;
    }

    /**
     * Stores the given map reference itself, so later changes made through the caller's map show
     * in this object.
     */
    public PushNotification setPayload(Map<String,String> payload) {
        this.payload = payload;
        return this;
    }

    public void unsetPayload() {
        this.payload = null;
    }

    public boolean isSetPayload() {
        return this.payload != null;
    }

    public void setPayloadIsSet(boolean value) {
            if (!value) {
            this.payload = null;
        }
    }

    /**
     * A null value unsets the field; otherwise the value is cast to the field's type, so passing
     * the wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field,Object value) {
            switch (field) {
            case MESSAGE:
                if (value == null) {
                    unsetMessage();
                } else {
                    setMessage((String)value);
                }
                break;
            case SENDER:
                if (value == null) {
                    unsetSender();
                } else {
                    setSender((String)value);
                }
                break;
            case PAYLOAD:
                if (value == null) {
                    unsetPayload();
                } else {
                    setPayload((Map<String,String>)value);
                }
                break;
        }
    }

    public void setFieldValue(int fieldID,Object value) { setFieldValue(_Fields.findByThriftIdOrThrow(fieldID),value); }

    public Object getFieldValue(_Fields field) {
        Object result;
        switch (field) {
            case MESSAGE:
                result = getMessage();
                break;
            case SENDER:
                result = getSender();
                break;
            case PAYLOAD:
                result = getPayload();
                break;
            // Reached only for a constant without a case above; all three constants have one.
            default:
                throw new IllegalStateException();
        }
        return result;
    }
    public Object getFieldValue(int fieldId) { return getFieldValue(_Fields.findByThriftIdOrThrow(fieldId)); }

    public boolean isSet(_Fields field) {
        boolean result;
        switch (field) {
            case MESSAGE:
                result = isSetMessage();
                break;
            case SENDER:
                result = isSetSender();
                break;
            case PAYLOAD:
                result = isSetPayload();
                break;
            default:
                throw new IllegalStateException();
        }
        return result;
    }
    public boolean isSet(int fieldID) { return isSet(_Fields.findByThriftIdOrThrow(fieldID)); }

    public boolean equals(Object that) {
        boolean result =false;
        if ((that != null) && (that instanceof PushNotification)) {
            result = equals((PushNotification)that);
        }
        return result;
    }

    /**
     * Each field must be absent on both sides, or present on both and equal; e.g. two
     * notifications with sender null and equal message and payload are equal, but an empty payload
     * map differs from an absent one.
     */
    public boolean equals(PushNotification that) {
        boolean result = false;
        if (that != null) {
            boolean this_present_message = true && isSetMessage();
            boolean that_present_message = true && that.isSetMessage();
            if ((!this_present_message && !that_present_message)
                    || (this_present_message && that_present_message && message.equals(that.message))) {
                boolean this_present_sender = true && isSetSender();
                boolean that_present_sender = true && that.isSetSender();
                if ((!this_present_sender && !that_present_sender)
                        || (this_present_sender && that_present_sender && sender.equals(that.sender))) {
                    boolean this_present_payload = true && isSetPayload();
                    boolean that_present_payload = true && that.isSetPayload();
                    if ((!this_present_payload && !that_present_payload)
                            || (this_present_payload && that_present_payload && payload.equals(that.payload))) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Every instance returns 0, which keeps the contract with equals since equal objects get equal
     * codes.
     */
    public int hashCode() { return 0; }

    @Override
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        // Reads until a field header of type 0, Thrift's STOP marker, which write emits after the
        // last field.
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            _Fields fieldId = _Fields.findByThriftId(field.id);
            // Ids unknown to this struct are skipped, so input carrying extra fields still parses.
            if (fieldId == null) {
                TProtocolUtil.skip(iprot,field.type);
                iprot.readFieldEnd();
            } else {
                switch (fieldId) {
                    case MESSAGE:
                        // A known id with an unexpected wire type is skipped and the field keeps
                        // its prior value.
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot,field.type);
                        } else {
                            this.message = iprot.readString();
                        }
                        break;
                    case SENDER:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot,field.type);
                        } else {
                            this.sender = iprot.readString();
                        }
                        break;
                    case PAYLOAD:
                        if (field.type != 13) {
                            TProtocolUtil.skip(iprot,field.type);
                        } else {
                            // Replaces any existing payload; the initial capacity is twice the
                            // entry count, e.g. 6 for 3 entries, and each entry is read as a key
                            // string then a value string.
                            TMap _map0 = iprot.readMapBegin();
                            this.payload = new HashMap(_map0.size * 2);
                            for (int _i1 = 0; _i1 < _map0.size; _i1++) {
                                String _key2;
                                String _val3;
                                _key2 = iprot.readString();
                                _val3 = iprot.readString();
                                this.payload.put(_key2,_val3);
                            }
                            iprot.readMapEnd();
                        }
                        break;
                }
                iprot.readFieldEnd();
            }
        }
        iprot.readStructEnd();
        // validate performs no checks, so a struct missing any field still reads without error.
        validate();
    }

    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        // Unset fields are omitted from the output, so reading it into a fresh object leaves them
        // null.
        if(this.message != null) {
            oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
            oprot.writeString(this.message);
            oprot.writeFieldEnd();
        }
        if(this.sender != null) {
            oprot.writeFieldBegin(SENDER_FIELD_DESC);
            oprot.writeString(this.sender);
            oprot.writeFieldEnd();
        }
        if (this.payload != null) {
            oprot.writeFieldBegin(PAYLOAD_FIELD_DESC);
            // Key and value types are both 11, STRING, and the entry count is the map's current
            // size.
            oprot.writeMapBegin(new TMap((byte)11,(byte)11,this.payload.size()));
            for (Map.Entry<String,String> _iter4 : this.payload.entrySet()) {
                oprot.writeString((String)_iter4.getKey());
                oprot.writeString((String)_iter4.getValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker ends the field list, which is what ends the loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Always prints all three fields with null written out; e.g. message "hi", sender null and an
     * empty payload give PushNotification(message:hi, sender:null, payload:{}).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PushNotification(");
        boolean first = true;
        sb.append("message:");
        if (this.message == null) {
            sb.append("null");
        } else {
            sb.append(this.message);
        }
        // first is set to false right before each check, so the separator is always appended.
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("sender:");
        if (this.sender == null) {
            sb.append("null");
        } else {
            sb.append(this.sender);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("payload:");
        if (this.payload == null) {
            sb.append("null");
        } else {
            sb.append(this.payload);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty, so no field is required at read or write time.
     */
    public void validate() throws TException {
    }

}
