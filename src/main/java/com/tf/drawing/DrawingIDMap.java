/*
 * Hands out shape ids in blocks of 1024 called clusters, each owned by one ColorScheme2 container.
 * containerMap records the owner of each cluster number, shapeCountMap how many ids of that
 * cluster are in use, and lastClusterNumber the highest cluster number seen. Clusters are claimed
 * through assignCluster or registerContainer, and nextShapeId reads the owner's clusters to find
 * its highest used id, opening a new cluster when the owner has none or its newest is full.
 * Cluster 0 is never valid, and -1 stands for no cluster or no id throughout.
 */
package com.tf.drawing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * IDMap of all shapes. 
 */
public class DrawingIDMap implements Serializable {
    private static final long serialVersionUID = -3661576113325769236L;
	
	private static final int CLUSTER_SIZE = 1024;
    
    /**
     * Integer division maps an id to its cluster, e.g. 2049 gives 2; ids below 1024 give -1,
     * matching the rule that cluster 0 is invalid.
     */
    public static int clusterOf(int id) {
    	if(id >= CLUSTER_SIZE)
    		return id/CLUSTER_SIZE;
    	else return -1;
    }
    
    /**
     * First id of a cluster, e.g. cluster 2 starts at 2048; a number below 1 gives -1.
     */
    private static int clusterBase(int clusterNo) {
        return isValidCluster(clusterNo) ? clusterNo * CLUSTER_SIZE : -1; 
    }
    
    private static boolean isValidCluster(int clusterNo){
        return (clusterNo > 0);
    }
    
    public Map<Integer, Integer> shapeCountMap = new HashMap<>();
    
    public Map<Integer, ColorScheme2> containerMap = new HashMap<>();
    
    public int lastClusterNumber = 0;
    
    /**
     * Raises the counter first, so the number passed to assignCluster is the new highest and lies
     * inside its clamp range.
     */
    private int allocateCluster(ColorScheme2 idColorScheme){
        int clusterNo = ++lastClusterNumber;
        return assignCluster(Integer.valueOf(clusterNo), idColorScheme);
    }
    
    /**
     * Base of the owner's highest-numbered cluster, or -1 when it owns none.
     */
    private int getBaseId(ColorScheme2 idColorScheme) {
        return clusterBase(maxClusterOf(idColorScheme));
    }

    private int maxClusterOf(ColorScheme2 idColorScheme) {
        int[] clusterNumbers = getClusterNumbers(idColorScheme);
        
        // getClusterNumbers yields {-1} for an owner with no clusters, so the result then stays
        // -1.
        int result = -1;
        for(int i = 0; i < clusterNumbers.length; i++){
            result = Math.max(clusterNumbers[i], result);
        }
        
        return result;
    }
    
    
    public final int registerContainer(Integer clusterNumber, ColorScheme2 containerIDColorScheme){
        return assignCluster(clusterNumber, containerIDColorScheme);
    }
    
    public final ColorScheme2 getContainer(Integer clusterNumber){
        return (ColorScheme2) containerMap.get(clusterNumber);
    }
    
    public final void clear(){
        containerMap.clear();
        shapeCountMap.clear();
        lastClusterNumber = 0;
    }
    
    /**
     * Only ever raises the counter, so cluster numbers reported out of order keep the highest.
     */
    public final void updateLastClusterNumber(int clusterNumber){
        if(!isValidCluster(clusterNumber))
            throw new IllegalArgumentException();
        lastClusterNumber = Math.max(lastClusterNumber, clusterNumber);
    }
    
    /**
     * clusterNumber must be positive, since updateLastClusterNumber throws otherwise.
     */
    public final void putShapeCount(int clusterNumber, int shapeCount){
        shapeCountMap.put(Integer.valueOf(clusterNumber), Integer.valueOf(shapeCount));
        updateLastClusterNumber(clusterNumber);
    }
    
    public final void removeContainer(ColorScheme2 containerIDColorScheme){
        if(containerIDColorScheme != null)
            for(Iterator iter = containerMap.keySet().iterator(); iter.hasNext();) {
                Object key = iter.next();
                if(containerIDColorScheme.equals(containerMap.get(key))){
                    // Breaking right after the removal keeps the key-set iterator from advancing
                    // over a modified map, which would throw ConcurrentModificationException; only
                    // the first matching cluster is removed.
                    containerMap.remove(key);
                    break;
                }
            }
    }
    
    public final int getLastClusterNumber(){
        return lastClusterNumber;
    }
    
    /**
     * Clamps the request into 1..last+1, e.g. with last 3 a request for 10 becomes 4 and 0 becomes
     * 1. The owner takes that slot if it is free or already its own; otherwise a new cluster past
     * the last is allocated. A null owner claims nothing and gets -1.
     */
    public int assignCluster(Integer clusterNumber, ColorScheme2 containerIDColorScheme){
        int result = -1;
        
        if(containerIDColorScheme != null){
            result = Math.max(clusterNumber.intValue(), 1);
            result = Math.min(result, getLastClusterNumber() + 1);
            ColorScheme2 container = getContainer(Integer.valueOf(result));
            
            if(container == null || container.equals(containerIDColorScheme)){
                containerMap.put(Integer.valueOf(result), containerIDColorScheme);
                updateLastClusterNumber(result);
            }else{
                result = allocateCluster(containerIDColorScheme);
            }
            
        }

        return result;
    }
    
    public final boolean hasValidCluster(ColorScheme2 idColorScheme){
        int clusterNo = maxClusterOf(idColorScheme);
        return isValidCluster(clusterNo);
    }
    
    public final int nextShapeId(ColorScheme2 idColorScheme){
        int result = findMaxShapeId(idColorScheme);
        
        boolean needNewCluster = (!containerMap.containsValue(idColorScheme));
        
        if (!needNewCluster){
            int baseId = getBaseId(idColorScheme);
            // A cluster holds ids base..base+1023, so once the highest used id reaches the top a
            // new cluster is needed.
            needNewCluster |= (result >= baseId + CLUSTER_SIZE - 1);
        }
        
        if (needNewCluster){
            allocateCluster(idColorScheme);    
            // The new cluster is now the owner's highest, so its base is the start and the
            // increment below gives base+1.
            result = getBaseId(idColorScheme);
        }

        result++;
        int clusterNo = clusterOf(result);
        // Stores the count so findMaxShapeId can rebuild the id: for 2049, cluster 2 gets 2049 %
        // 1024 + 1 = 2, and 2048 + 2 - 1 = 2049.
        shapeCountMap.put(Integer.valueOf(clusterNo), Integer.valueOf(result % CLUSTER_SIZE + 1));
        return result;
    }

    public final int findMaxShapeId(ColorScheme2 containerIDColorScheme) {
        int result = -1;
        // Scans clusters in ascending order and returns at the first of the owner's clusters that
        // is not full; full ones only raise the result to their last id, and clusters with no
        // recorded count are skipped.
        for (int clusterNumber = 1; clusterNumber <= lastClusterNumber; clusterNumber++) {
            
            ColorScheme2 container = (ColorScheme2) containerMap.get(Integer.valueOf(clusterNumber));
            if (containerIDColorScheme.equals(container)) {
                Integer count = (Integer) shapeCountMap.get(Integer.valueOf(clusterNumber));
                if (count != null){
                    if(count.intValue() < CLUSTER_SIZE){
                        int baseId = clusterBase(clusterNumber);
                        return baseId + count.intValue() - 1;
                    }
                    
                    result = Math.max(result, clusterBase(clusterNumber) + CLUSTER_SIZE - 1);
                }
            }
        }
        
        return result;
    }
    
    public final int[] getClusterNumbers(ColorScheme2 containerIDColorScheme){
        ArrayList keyList = new ArrayList();

        if(containerIDColorScheme != null){
            for(Iterator iter = containerMap.keySet().iterator(); iter.hasNext();){
                Object key = iter.next();
                ColorScheme2 container = (ColorScheme2) containerMap.get(key);
                if (containerIDColorScheme.equals(container)) {
                    keyList.add(key);
                }
            }
        }
        // A null owner or one with no clusters yields the single entry -1, not an empty array.
        if(keyList.size() <= 0){
            return new int[]{-1};
        }
        int[] keys = new int[keyList.size()];
        for (int i = 0; i < keyList.size(); i++) {
            keys[i] = ((Integer) keyList.get(i)).intValue();
        }
        return keys;
    }
    
}
