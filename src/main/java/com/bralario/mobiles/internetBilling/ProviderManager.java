/*
 * Keeps billing providers and accounts as static name-keyed maps, loaded from and saved to flat
 * files in the program directory. loadProviders clears and refills each map in turn: default
 * providers from a file that must exist, then user providers and accounts from files that may be
 * missing. add, remove and set calls change only the maps. Only saveProviders and saveAccounts
 * rewrite the user files, one toString record per line, and they delete a file when its map is
 * empty. Providers are looked up in the user map before the default map. A provider cannot be
 * removed while an account refers to it, and an account needs a known provider.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.persistence.SystemSettings;
import com.bralario.util.MiscUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProviderManager 
{
   private static Logger mLog = Logger.getLogger(MobileWindow.class);
   
   /**
    * File names, resolved against SystemSettings.getProgramPath() when read or written.
    */
   private static final String PROVIDER_FILE = "providers.dat";
   private static final String USER_PROVIDERS_FILE = "userProviders.dat";
   private static final String USER_ACCOUNTS_FILE = "userAccounts.dat";
   /**
    * Default providers keyed by name; filled only by loadProviderFile and never saved back.
    */
   private static Map mProviderStore;
   /**
    * Providers added by the user; these are the only providers written by saveProviders.
    */
   private static Map mUserProviders;
   private static Map mUserAccounts;
   /**
    * Set only by setCurrentAccount, after checking that the name is in mUserAccounts.
    */
   private static String mCurrentAccountName;
   
   static
   {
      mProviderStore = new HashMap();
      mUserProviders = new HashMap();
      mUserAccounts = new HashMap();
      mCurrentAccountName = "";
   }
   
   /**
    * Each map is cleared just before its file loads, so if the default file fails, the user maps
    * keep their earlier contents.
    */
   public static void loadProviders() throws MobileException
   {
      mProviderStore.clear();
      loadProviderFile(false);
      mUserProviders.clear();
      loadProviderFile(true);
      mUserAccounts.clear();
      loadAccountsFile();
   }
   
   public static BillingProvider[] getDefaultProviders()
   {
      // Order follows HashMap iteration and is not sorted.
      return (BillingProvider[]) mProviderStore.values().toArray(new BillingProvider[mProviderStore.size()]);
   }
   
   public static BillingProvider[] getUserProviders()
   {
      return (BillingProvider[]) mUserProviders.values().toArray(new BillingProvider[mUserProviders.size()]);      
   }
   
   /**
    * Replaces the whole map; entries with the same name overwrite earlier ones, so the last one
    * wins.
    */
   public static void setUserProviders(BillingProvider[] providers)
   {
      mUserProviders.clear();
      for(int i=0; i<providers.length; i++)
      {
         mUserProviders.put(providers[i].getProviderName(), providers[i]);
      }
   }
   
   public static void setAccounts(BillingAccount[] accounts)
   {
      mUserAccounts.clear();
      for(int i=0; i<accounts.length; i++)
      {
         mUserAccounts.put(accounts[i].getAccountName(), accounts[i]);
      }
   }
   
   public static BillingAccount[] getAccounts()
   {
      return (BillingAccount[]) mUserAccounts.values().toArray(new BillingAccount[mUserAccounts.size()]);            
   }
   
   /**
    * Fills one of the two provider maps from its file; the flag selects both the file and the
    * target map and is also passed to BillingProvider.build.
    */
   private static void loadProviderFile(boolean userProviders) throws MobileException
   {
      String filename = userProviders ? USER_PROVIDERS_FILE : PROVIDER_FILE;
      // Prefix the filename with the program path
      filename = SystemSettings.getProgramPath() + "/" + filename;
      
      File providerFile = new File(filename);
      if(!providerFile.exists())
      {
            // A missing default file is fatal, while a missing user file just leaves that map
            // empty.
            if (!userProviders)
            {
                  mLog.error("loadProviderFile: Cannot load providers, no provider file exists");
                  throw new MobileException("Cannot initialise Internet Billing");                              
            }
            else
            {//fail gracefully and allow the program to run
                  return;
            }
      }
      FileInputStream fi = null;
      BufferedReader br = null;
      String line="";
      try
      {
         fi = new FileInputStream(providerFile);
         br = new BufferedReader(new InputStreamReader(fi));   
         // Each line is one provider record; if two lines share a provider name, the later line
         // replaces the earlier.
         while(br.ready())
         {
            line = br.readLine();
            String[] fields = MiscUtils.makeStringArray(line);
            BillingProvider provider = BillingProvider.build(fields, userProviders);
            if (userProviders)
            {
                  mUserProviders.put(provider.getProviderName(), provider);
            }
            else
            {
                  mProviderStore.put(provider.getProviderName(), provider);
            }
         }
      }
      catch(IOException ioe)
      {
         mLog.error("loadProviderFile: IOException " + ioe.getMessage());
         throw new MobileException("Unable to initialise Internet Billing");                              
      }
      catch(ParseException pe)
      {
         // Providers parsed before the bad line stay in the map even though the load fails.
         mLog.error("loadProviderFile: Unable to load default Internet Billing providers, file is corrupt");
         throw new MobileException("Unable to initialise Internet Billing");                              
      }
      finally
      {
         try
         {
         	if (br !=null)
         	{
         		br.close();
         	}
         	if (fi !=null)
         	{
         		fi.close();
         	}
         }
         catch (IOException ex)
         {
         	//ignore this
         }
      }
   }
   
   /**
    * Unlike the provider files, a missing accounts file is not an error and leaves no accounts.
    */
   private static void loadAccountsFile() throws MobileException
   {
      String filename = SystemSettings.getProgramPath() + "/" + USER_ACCOUNTS_FILE;
      File accountsFile = new File(filename);
      if(accountsFile.exists())
      {
         FileInputStream fi = null;
         BufferedReader br = null;
         String line="";
         try
         {
            fi = new FileInputStream(accountsFile);
            br = new BufferedReader(new InputStreamReader(fi));   
            while(br.ready())
            {
               line = br.readLine();
               String[] fields = MiscUtils.makeStringArray(line);
               BillingAccount account = BillingAccount.build(fields);
               mUserAccounts.put(account.getAccountName(), account);
            }
         }
         catch(IOException ioe)
         {
            mLog.error("loadAccountsFile: IOException " + ioe.getMessage());
            throw new MobileException("Unable to initialise Internet Billing");                              
         }
         catch(ParseException pe)
         {
            mLog.error("loadAccountsFile: Unable to load Internet Billing accounts, file is corrupt");
            throw new MobileException("Unable to initialise Internet Billing");   
         }
         finally
         {
         	try
            {
            	if (br !=null)
            	{
            		br.close();
            	}
            	if (fi !=null)
            	{
            		fi.close();
            	}
            }
            catch (IOException ex)
            {
            	//ignore this
            }
         }
         
      }
   }
   
   public static void saveProviders() throws MobileException
   {
      saveUserProviderFile();
   }
   
   public static void saveAccounts() throws MobileException
   {
      saveAccountsFile();
   }
   
   private static void saveUserProviderFile() throws MobileException
   {
      File providerFile = new File(SystemSettings.getProgramPath() + 
                                   "/" + USER_PROVIDERS_FILE);
      // Deleting rather than writing an empty file means the next load finds no user providers. A
      // failed delete is only logged, so the old file would be loaded again.
      if(mUserProviders.isEmpty())
      {
         // Clear the file of all providers as there aren't any user providers
         if(providerFile.exists())
         {
            if(!providerFile.delete())
            {
               mLog.warn("saveUserProviderFile: Problem clearing user provider file");               
            }
         }
         return;
      }
      
      FileOutputStream fi = null;
      BufferedWriter br = null;
      String line="";
      try
      {         
         // Opening the stream truncates any existing file, so the map fully replaces what was
         // saved before.
         fi = new FileOutputStream(providerFile);
         br = new BufferedWriter(new OutputStreamWriter(fi));   
         Iterator i = mUserProviders.values().iterator();
         while(i.hasNext())
         {            
            BillingProvider provider = (BillingProvider) i.next();
            // One record a line, as the loader reads them.
            br.write(provider.toString());
            br.newLine();
         }
      }
      catch(IOException ioe)
      {
         mLog.warn("saveUserProviderFile: IOException " + ioe.getMessage());
         throw new MobileException("Unable to save Internet Billing settings");                              
      }
      finally
      {
      	try
         {
         	if (br !=null)
         	{
         		// Flushes the buffered records before the streams close.
         		br.flush();
         		br.close();
         	}
         	if (fi !=null)
         	{
         		fi.close();
         	}
         }
         catch (IOException ex)
         {
         	//ignore this
         }
      }
   }
   
   private static void saveAccountsFile() throws MobileException
   {
      File accountsFile = new File(SystemSettings.getProgramPath() + 
                                   "/" + USER_ACCOUNTS_FILE);
      // Same rule as for providers: no accounts means the file is removed instead of written
      // empty.
      if(mUserAccounts.isEmpty())
      {
        // Clear the file as all accounts are removed
        if(accountsFile.exists())
        {
           if(!accountsFile.delete())
           {
              mLog.warn("saveAccountsFile: Problem clearing user accounts file");               
           }          
        }         
        return;
      }
      
      FileOutputStream fi = null;
      BufferedWriter br = null;
      String line="";
      try
      {
         fi = new FileOutputStream(accountsFile);
         br = new BufferedWriter(new OutputStreamWriter(fi));   
         Iterator i = mUserAccounts.values().iterator();
         while(i.hasNext())
         {            
            BillingAccount act = (BillingAccount) i.next();
            // One account record per line, the form loadAccountsFile passes to
            // BillingAccount.build.
            br.write(act.toString());
            br.newLine();
         }
      }
      catch(IOException ioe)
      {
         mLog.error("saveAccountsFile: IOException " + ioe.getMessage());
         throw new MobileException("Unable to initialise Internet Billing");                              
      }
      finally
      {
      	try
         {
         	if (br !=null)
         	{
         		br.flush();
         		br.close();
         	}
         	if (fi !=null)
         	{
         		fi.close();
         	}
         }
         catch (IOException ex)
         {
         	//ignore this
         }
      }
      
   }
   
   public static void addProvider(String providerName, 
                                  String url,
                                  String fileNameFormat,
                                  String fileTemplate) throws MobileException
   {
         // Only user providers are checked, so a name already used by a default provider is
         // accepted and then shadows it in getProvider.
         if(mUserProviders.get(providerName) != null)
         {
            mLog.error("addProvider: ProviderManager: Cannot create billing provider for " + providerName + ", provider already exists");
            throw new MobileException("Unable to create provider");
         }
         BillingProvider provider = new BillingProvider(providerName);
         provider.setBillingURL(url);
         provider.setFileNameFormat(fileNameFormat);
         provider.setFileTemplate(fileTemplate);
         provider.setUserProvider(true);
         mUserProviders.put(providerName, provider);
   }
   
   public static void removeProvider(String providerName) throws MobileException
   {
         // Only user providers can be removed; a default provider name is rejected here.
         if(mUserProviders.get(providerName) == null)
         {
            mLog.error("removeProvider: Cannot delete billing provider " + providerName + ", provider does not exist");
            throw new MobileException("Unable to delete provider");
         }
         // Refuses while any account names this provider, so saved accounts never point at a
         // deleted user provider.
         Iterator i = mUserAccounts.values().iterator();
         while(i.hasNext())
         {
            BillingAccount account = (BillingAccount) i.next();
            if(account.getProviderName().equals(providerName))
            {
               mLog.warn("removeProvider: Cannot delete billing provider " + providerName + ", accounts exist which use provider");
               throw new MobileException("Unable to delete provider");
            }
         }
         mUserProviders.remove(providerName);
   }
   
   public static void setCurrentAccount(String accountName) throws MobileException
   {
         if(mUserAccounts.get(accountName) == null)
         {
            mLog.error("setCurrentAccount: Cannot set currentAccount to " + accountName + ", account does not exist");
            throw new MobileException("Unable to set current account");             
         }
         mCurrentAccountName = accountName;
   }
   
   public static void addAccount(String accountName, String providerName,
                                 String userName, String password) throws MobileException
   {
          // The provider is only checked for existence, in either map. An account with an existing
          // name is replaced without warning.
          BillingProvider provider = getProvider(providerName);
          if(provider == null)
          {
              mLog.error("addAccount: Unable to create account, provider " + providerName + " does not exist.");
              throw new MobileException("Unable to create account");
          }
          BillingAccount account = new BillingAccount(accountName);
          account.setUserName(userName);
          account.setPassword(password);
          mUserAccounts.put(accountName, account);
   }
   
   public static void removeAccount(String accountName) throws MobileException
   {
          // Removing a name that is not present does nothing.
          mUserAccounts.remove(accountName);
   }
     
   /**
    * Returns the user provider when both maps hold the name, otherwise the default one, or null.
    */
   private static BillingProvider getProvider(String providerName)
   {
       if (mUserProviders.containsKey(providerName))
       {
           return (BillingProvider)mUserProviders.get(providerName);
       }
       else if (mProviderStore.containsKey(providerName))
       {
           return (BillingProvider)mProviderStore.get(providerName);
       }
       else
       {
          return null;   
       }
   }
}
