/*
 * Spreads up to ten positional strings into the fields param0 to param9. Any slot past the array's
 * length keeps the empty string.
 */
package com.telnelia.vsofopay.model;

public class RequestResultInfo {
    public String param0="";
    public String param1="";
    public String param2="";
    public String param3="";
    public String param4="";
    public String param5="";
    public String param6="";
    public String param7="";
    public String param8="";
    public String param9="";

    /**
     * argument must be non-null with at least one element, since argument[0] is read
     * unconditionally; elements beyond the tenth are ignored. For example, a three-element array
     * fills param0 to param2 and leaves param3 to param9 as empty strings.
     */
    public RequestResultInfo(String[] argument){
        param0 = argument[0];
        if(argument.length>=2) param1 = argument[1];
        if(argument.length>=3) param2 = argument[2];
        if(argument.length>=4)param3 = argument[3];
        if(argument.length>=5)param4 = argument[4];
        if(argument.length>=6)param5 = argument[5];
        if(argument.length>=7)param6 = argument[6];
        if(argument.length>=8)param7 = argument[7];
        if(argument.length>=9)param8 = argument[8];
        if(argument.length>=10)param9 = argument[9];
    }
}
