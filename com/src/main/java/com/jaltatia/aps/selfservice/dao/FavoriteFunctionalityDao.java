package com.jaltatia.aps.selfservice.dao;

import com.jaltatia.aps.selfservice.beans.FavoriteFunctionality;
import com.jaltatia.aps.selfservice.exceptions.NoRecordsFoundException;
import com.jaltatia.aps.selfservice.exceptions.ProgramFault;
import com.jaltatia.sce.runtimecommon.SCESession;

/**
 * Reads, inserts and updates the favorite functionality record of a customer.
 * DaoFactory.getFavoriteFunctionalityDao returns a new FavoriteFunctionalityDaoImpl for this
 * interface. The read and update methods declare NoRecordsFoundException when no record matches.
 * The insert method reports failures through ProgramFault alone.
 */
public interface FavoriteFunctionalityDao {

	/**
	 * This method is used to insert the information into the favorite functionality.
	 * 
	 * @param favoriteFunctionality
	 * @param scesession
	 * @return int
	 * @throws ProgramFault
	 */
	
	public int insertFavoriteFunctionality(FavoriteFunctionality favoriteFunctionality, SCESession scesession)                       
			throws ProgramFault;
	
    /**
    * The method used to get information from the favorite functionality table.
    * @param query - the SQL query to run
    * @param sceSession - sceSession
    * @return FavoriteFunctionality
    * @throws ProgramFault if any DB error occurs.
    * @throws NoRecordsFoundException if no record found in database.
    */
	public FavoriteFunctionality getFavouriteTransaction(String query, SCESession sceSession) 
			throws ProgramFault, NoRecordsFoundException;
	
	/**
	 * This method is used for updating the information into the favorite functionality.
	 * @param favoriteFunctionality
	 * @param sceSession
	 * @return int
	 * @throws ProgramFault if any technical failure occurs.
	 * @throws NoRecordsFoundException if no record found for given input
	 */
	public int updateFavoriteFunctionality(FavoriteFunctionality favoriteFunctionality, SCESession sceSession) 
			throws ProgramFault, NoRecordsFoundException;
}
